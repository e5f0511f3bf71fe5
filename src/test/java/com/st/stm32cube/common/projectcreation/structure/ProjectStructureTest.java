/*
 * Tests how ProjectStructureCreationFactory and ProjectStructureServices build project structures
 * from a project's natures or from a structure id plus active context names. It also covers how
 * structure enums map to names, labels and the CPU contexts of the product database. Enum
 * constants hand out one shared nature object each, so a structure built later from fields changes
 * what earlier lookups of the same constant see. structuresFromFields relies on this when it
 * builds SecureNSecure again with fewer contexts and then FullSecure.
 */
package com.st.stm32cube.common.projectcreation.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.st.stm32cube.common.ecosystemintegration.registry.IIocProjectStructureSelection;
import com.st.stm32cube.common.projectcreation.EquinoxRunner;
import com.st.stm32cube.common.projectcreation.core.ProjectUtilities;
import com.st.stm32cube.common.projectcreation.structure.bareMetal.BareMetalProjectEnum;
import com.st.stm32cube.common.projectcreation.structure.bareMetal.BareMetalProjectStructure;
import com.st.stm32cube.common.projectcreation.structure.boot.BootProjectEnum;
import com.st.stm32cube.common.projectcreation.structure.boot.BootProjectStructure;
import com.st.stm32cube.common.projectcreation.structure.bootN6.AppSProject;
import com.st.stm32cube.common.projectcreation.structure.bootN6.BootN6ProjectEnum;
import com.st.stm32cube.common.projectcreation.structure.bootN6.BootN6ProjectStructure;
import com.st.stm32cube.common.projectcreation.structure.common.CommonProjectEnum;
import com.st.stm32cube.common.projectcreation.structure.common.MCUNonSecureEnabledProjectNature;
import com.st.stm32cube.ide.mcu.productdb.core.Cpu;
import com.st.stm32cube.ide.mcu.productdb.core.Mcu;
import com.st.stm32cube.ide.mcu.productdb.core.Structure;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EquinoxRunner.class)
public class ProjectStructureTest {

	/**
	 * Shared prefix of the MCU nature ids set on the projects below.
	 */
	private static final String MCU = "com.st.stm32cube.ide.mcu.";

	/**
	 * Creates or finds a workspace project, sets each nature with the prefix added, then builds
	 * the structure from the project's natures.
	 */
	private static IProjectStructure fromProject(String name, String... natures) throws Exception {
		IProject project = ProjectUtilities.getProject(name);
		for (String nature : natures) {
			ProjectUtilities.setProjectNature(project, MCU + nature);
		}
		return ProjectStructureCreationFactory.createProjectStructureFromIProject(project);
	}

	/**
	 * Names of the active sub-projects as a set, so their order is ignored.
	 */
	private static Set<String> names(IProjectStructure structure) {
		return structure.getActiveProjects().stream().map(ProjectStructureNatureAbstract::getName).collect(Collectors.toSet());
	}

	@Test
	public void structuresFromProjectNatures() throws Exception {
		IProjectStructure bareMetal = fromProject("bareMetal", "MCURootBareMetalProjectNature",
				"MCUAppEnabledProjectNature", "MCUFsblEnabledProjectNature");
		assertTrue(bareMetal instanceof BareMetalProjectStructure);
		// The root nature picks the structure class, the enabled natures pick the active
		// sub-projects, and the nature set holds the root nature and every enabled one.
		assertEquals(Set.of("APP", "FSBL"), names(bareMetal));
		assertEquals(Set.of(MCU + "MCURootBareMetalProjectNature", MCU + "MCUAppEnabledProjectNature",
				MCU + "MCUFsblEnabledProjectNature"), bareMetal.getNatureSet());

		IProjectStructure boot = fromProject("boot", "MCURootBootProjectNature", "MCUAppliEnabledProjectNature",
				"MCUBootEnabledProjectNature", "MCUExtMemLoaderEnabledProjectNature");
		assertTrue(boot instanceof BootProjectStructure);
		assertEquals(Set.of("App", "Boot", "ExtMemLoader"), names(boot));

		IProjectStructure bootN6 = fromProject("bootN6", "MCURootPythonProjectNature", "MCUAppSEnabledProjectNature",
				"MCUAppNSEnabledProjectNature", "MCUAppliPythonEnabledProjectNature");
		assertTrue(bootN6 instanceof BootN6ProjectStructure);
		assertEquals(Set.of("AppS", "AppNS", "Appli"), names(bootN6));
		// Four natures: the Python root plus three enabled ones.
		assertEquals(4, bootN6.getNatureSet().size());

		// A project without any of these natures has no structure.
		assertNull(fromProject("plain"));
	}

	@Test
	public void structuresFromFields() {
		IProjectStructure secure = ProjectStructureCreationFactory.createProjectStructureFromFields("SecureNSecure", "AppS", "AppNS", "FSBL");
		assertEquals("SecureNSecure", secure.getId());
		IIocProjectStructureSelection selection = secure.getProjectStructureSelection();
		assertEquals("SecureNSecure", selection.getStructureId());
		assertEquals(Set.of("AppS", "AppNS", "FSBL"), Set.copyOf(selection.getActiveContexts()));
		// Lookup by nature returns the enum's own shared nature object; an unknown nature gives
		// null.
		assertSame(BootN6ProjectEnum.AppS.getProjectStructureNature(), secure.getSubProjectStructureFromNature(AppSProject.NATURE_ID));
		assertNull(secure.getSubProjectStructureFromNature(MCU + "Unknown"));
		// Building SecureNSecure again with AppS and AppNS adds the non-secure nature to AppS only
		// once, though AppS was already set up by the first build.
		ProjectStructureCreationFactory.createProjectStructureFromFields("SecureNSecure", "AppS", "AppNS");
		List<String> appSNatures = BootN6ProjectEnum.AppS.getProjectStructureNature().getEnabledNatures();
		assertEquals(1, Collections.frequency(appSNatures, MCUNonSecureEnabledProjectNature.NATURE_ID));
		// All contexts are listed in a fixed order, whether active or not.
		assertEquals(List.of("AppS", "AppNS", "Appli", "FSBL", "ExtMemLoader"), secure.getAllContexts());
		assertEquals("FullSecure", ProjectStructureCreationFactory.createProjectStructureFromFields("FullSecure", "AppS").getId());
		// The list read earlier no longer holds the non-secure nature once FullSecure is built
		// with AppS alone, so each build rewrites the same live list.
		assertFalse(appSNatures.contains(MCUNonSecureEnabledProjectNature.NATURE_ID));

		IProjectStructure boot = ProjectStructureCreationFactory.createProjectStructureFromFields("boot_structure", "App", "Boot");
		assertEquals("boot_structure", boot.getProjectStructureSelection().getStructureId());
		assertEquals(Set.of("App", "Boot"), names(boot));
		// The boot structure lists its contexts in the order App, ExtMemLoader, Boot.
		assertEquals(List.of("App", "ExtMemLoader", "Boot"), boot.getAllContexts());

		IProjectStructure bareMetal = ProjectStructureCreationFactory.createProjectStructureFromFields("Bare Metal Enabled", "APP", "ExtMemLoader");
		assertEquals("Bare Metal Enabled", bareMetal.getProjectStructureSelection().getStructureId());
		assertEquals(Set.of("APP", "ExtMemLoader"), names(bareMetal));
		assertEquals(List.of("APP", "ExtMemLoader", "FSBL"), bareMetal.getAllContexts());

		// An unknown structure id gives null.
		assertNull(ProjectStructureCreationFactory.createProjectStructureFromFields("Unknown", "APP"));
	}

	@Test
	public void enumsFromTheProductDatabase() {
		IProjectStructure structure = ProjectStructureCreationFactory.createProjectStructureFromFields("SecureNSecure", "FSBL", "ExtMemLoader");
		// The label Loader given here becomes the string of the EXML enum once the services read
		// this context.
		Structure.Context loader = new Structure.Context("ExtMemLoader", false, true, "Loader");
		Cpu cpu = new Cpu(new Mcu(Set.of(new Structure(List.of(new Structure.Context("FSBL", false, true, null), loader)))));
		// With both active contexts present in the CPU's structure, the enum values for FSBL and
		// ExtMemLoader are returned.
		List<IProjectStructureEnum> values = ProjectStructureServices.getProjectStructureEnumValues(structure, cpu);
		assertEquals(Set.of(CommonProjectEnum.FSBL, CommonProjectEnum.EXML), Set.copyOf(values));
		// After the call FSBL and EXML report secure natures, AppS does not, and EXML shows the
		// label from the product database.
		assertTrue(CommonProjectEnum.FSBL.getProjectStructureNature().isSecure());
		assertTrue(CommonProjectEnum.EXML.getProjectStructureNature().isSecure());
		assertEquals("Loader", CommonProjectEnum.EXML.toString());
		assertFalse(BootN6ProjectEnum.AppS.getProjectStructureNature().isSecure());
		// An MCU without structures gives an empty list instead of failing.
		assertTrue(ProjectStructureServices.getProjectStructureEnumValues(structure, new Cpu(new Mcu(null))).isEmpty());
	}

	@Test
	public void enumsFromNames() {
		// Names and expected enums share an index; APP and App differ by case and map to different
		// enums, and Appli resolves to the N6 constant.
		List<String> names = List.of("ExtMemLoader", "FSBL", "APP", "Boot", "App", "Appli", "AppS", "AppNS");
		List<IProjectStructureEnum> enums = List.of(CommonProjectEnum.EXML, CommonProjectEnum.FSBL, BareMetalProjectEnum.App,
				BootProjectEnum.Boot, BootProjectEnum.Appli, BootN6ProjectEnum.Appli, BootN6ProjectEnum.AppS, BootN6ProjectEnum.AppNS);
		for (int i = 0; i < names.size(); i++) {
			assertSame(enums.get(i), ProjectStructureServices.getProjectStructureEnumFromName(names.get(i)));
		}
		assertNull(ProjectStructureServices.getProjectStructureEnumFromName("Unknown"));
		// The static helper returns the enum's nature object, or null for a null enum.
		assertSame(BootProjectEnum.Boot.getProjectStructureNature(), IProjectStructureEnum.getSubProjectStructureFromEnum(BootProjectEnum.Boot));
		assertNull(IProjectStructureEnum.getSubProjectStructureFromEnum(null));
		// Labels differ from names, for example App shows Application and AppS shows AppliSecure.
		assertEquals(List.of("Application", "Boot", "Appli", "AppliSecure", "AppliNonSecure", "FSBL"),
				List.of(BareMetalProjectEnum.App.toString(), BootProjectEnum.Boot.toString(), BootN6ProjectEnum.Appli.toString(),
						BootN6ProjectEnum.AppS.toString(), BootN6ProjectEnum.AppNS.toString(), CommonProjectEnum.FSBL.toString()));
	}
}
