/*
 * Tests the language and nature helpers of ProjectUtilities. The language is read back from the
 * CDT natures set on a project. Natures are added, then found by handle, by .project file or in a
 * list of ids, then removed. Null, empty or unregistered arguments either fail or are ignored, and
 * each concrete nature class in the structure package maps to a registered id. Each test works on
 * a project with its own name, because all tests share one workspace.
 */
package com.st.stm32cube.common.projectcreation.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.st.stm32cube.common.projectcreation.EquinoxRunner;
import com.st.stm32cube.common.projectcreation.MCUProjectCreationPlugin;
import com.st.stm32cube.common.projectcreation.UiMessages;
import com.st.stm32cube.common.projectcreation.structure.ProjectRootNatureStructure;
import com.st.stm32cube.common.projectcreation.structure.boot.MCURootBootProjectNature;

import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EquinoxRunner.class)
public class LanguageAndNatureTest {

	@Test
	public void languageFollowsTheCdtNatures() throws CoreException {
		IProject project = ProjectUtilities.getProject("language");
		// A new project has no CDT nature yet, so no language is reported.
		assertNull(ProjectUtilities.getProjectLanguage(project));
		// Going C, C++ and back to C checks that the last language set is the one reported, not an
		// earlier one.
		for (ProjectLanguageEnum language : Arrays.asList(ProjectLanguageEnum.C, ProjectLanguageEnum.CPP, ProjectLanguageEnum.C)) {
			ProjectUtilities.setProjectLanguage(project, language);
			assertSame(language, ProjectUtilities.getProjectLanguage(project));
		}
		// The configuration and the object it returns are written as lambdas that end at the
		// project, so the lookup through a configuration reaches the same project, whose last
		// language was C.
		IConfiguration configuration = () -> () -> project;
		assertSame(ProjectLanguageEnum.C, ProjectUtilities.getProjectLanguage(configuration));

		// A null language fails with the unsupported-language message formatted with the text
		// null.
		CoreException unsupported = assertThrows(CoreException.class, () -> ProjectUtilities.setProjectLanguage(project, null));
		assertEquals(String.format(UiMessages.ProjectSetup_NonSupportedLanguage_Error_Text, "null"), unsupported.getMessage());
	}

	@Test
	public void languageKeys() {
		// Keys are matched regardless of case, so cpp gives CPP, and an unknown key gives null.
		assertSame(ProjectLanguageEnum.CPP, ProjectLanguageEnum.fromKey("cpp"));
		assertNull(ProjectLanguageEnum.fromKey("Java"));
		assertEquals(Set.of("C", "CPP"), ProjectLanguageEnum.getSupportedKeys());
	}

	@Test
	public void naturesAreAddedRemovedAndFound() throws CoreException {
		IProject project = ProjectUtilities.getProject("natures");
		String nature = MCURootBootProjectNature.NATURE_ID;
		ProjectUtilities.setProjectNature(project, nature);
		assertTrue(ProjectUtilities.hasProjectNature(project, nature));
		// The check through the .project file on disk must agree with the handle, so adding a
		// nature is expected to write the description to the file.
		assertTrue(ProjectUtilities.hasProjectNature(project.getFile(".project").getLocation().toFile(), nature));
		assertTrue(ProjectUtilities.hasProjectNature(project, List.of("other.nature", nature)));
		// A null list of ids gives false rather than an exception.
		assertFalse(ProjectUtilities.hasProjectNature(project, (List<String>) null));
		// The workspace creates the nature class registered for the id; getting the same project
		// back shows setProject was called on that instance.
		IProjectNature instance = project.getNature(nature);
		assertTrue(instance instanceof MCURootBootProjectNature);
		assertSame(project, instance.getProject());

		// With false as the third argument the nature is removed, and both the handle check and
		// the file check then report it gone.
		ProjectUtilities.setProjectNature(project, nature, false);
		assertFalse(ProjectUtilities.hasProjectNature(project, nature));
		assertFalse(ProjectUtilities.hasProjectNature(project.getFile(".project").getLocation().toFile(), nature));
	}

	@Test
	public void unregisteredNatureIsNotAdded() throws CoreException {
		IProject project = ProjectUtilities.getProject("unregistered");
		// An id with no registered nature is skipped without an error, leaving the description
		// with no natures.
		ProjectUtilities.setProjectNature(project, "com.st.stm32cube.ide.mcu.UnknownNature");
		assertEquals(0, project.getDescription().getNatureIds().length);
	}

	@Test
	public void missingProjectOrNatureIsAnError() throws CoreException {
		IProject project = ProjectUtilities.getProject("errors");
		// A null project and an empty nature id each fail with their own message; hasProjectNature
		// also rejects a null project or a null id.
		assertEquals(UiMessages.ProjectSetup_NullProject_Error_Text,
				assertThrows(CoreException.class, () -> ProjectUtilities.setProjectNature(null, "n")).getMessage());
		assertEquals(UiMessages.ProjectSetup_InvalidProjectNature_Error_Text,
				assertThrows(CoreException.class, () -> ProjectUtilities.setProjectNature(project, "")).getMessage());
		assertThrows(CoreException.class, () -> ProjectUtilities.hasProjectNature((IProject) null, "n"));
		assertThrows(CoreException.class, () -> ProjectUtilities.hasProjectNature(project, (String) null));
	}

	@Test
	public void everyStructureNatureClassIsRegistered() throws Exception {
		IProject project = ProjectUtilities.getProject("structureNatures");
		// Recursive findEntries lists every .class file under the structure package of the plug-in
		// bundle, including subpackages and inner classes.
		Enumeration<URL> classes = MCUProjectCreationPlugin.getDefault().getBundle()
				.findEntries("com/st/stm32cube/common/projectcreation/structure", "*.class", true);
		int count = 0;
		while (classes.hasMoreElements()) {
			String path = classes.nextElement().getPath();
			// Entry paths start with a slash and end with .class (6 characters), so /com/x/Y.class
			// becomes com.x.Y.
			Class<?> type = Class.forName(path.substring(1, path.length() - 6).replace('/', '.'));
			// Only concrete nature classes are checked; the root base class itself and abstract
			// classes are skipped.
			if (!IProjectNature.class.isAssignableFrom(type) || type == ProjectRootNatureStructure.class
					|| java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
				continue;
			}
			// AppliN6Project keeps its id in APPI_NATURE_ID and every other class in NATURE_ID; a
			// class without the expected field throws NoSuchFieldException and fails the test.
			String natureId = (String) (type.getSimpleName().equals("AppliN6Project") ? type.getField("APPI_NATURE_ID")
					: type.getField("NATURE_ID")).get(null);
			ProjectUtilities.setProjectNature(project, natureId);
			// The nature built for the id must be an instance of the class, which shows the id is
			// registered to that class.
			assertTrue(natureId, type.isInstance(project.getNature(natureId)));
			count++;
		}
		// Adding or removing a concrete nature class in the package means changing this expected
		// count.
		assertEquals(23, count);
	}
}
