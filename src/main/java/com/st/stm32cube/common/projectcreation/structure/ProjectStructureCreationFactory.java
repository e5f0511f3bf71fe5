/*
 * Builds an IProjectStructure either from the natures set on an Eclipse project or from a type
 * string and sub-project names. For a project, the shared ExtMemLoader and FSBL names are gathered
 * first, then the first root nature found, checked in the order bare metal, boot, python, picks
 * the structure class and adds its own sub-project names. A project with none of those root
 * natures, or whose natures cannot be read, gives null.
 */
package com.st.stm32cube.common.projectcreation.structure;

import com.st.stm32cube.common.logger.MCULoggerPlugin;
import com.st.stm32cube.common.projectcreation.MCUProjectCreationPlugin;
import com.st.stm32cube.common.projectcreation.core.ProjectUtilities;
import com.st.stm32cube.common.projectcreation.structure.bareMetal.BareMetalProjectStructure;
import com.st.stm32cube.common.projectcreation.structure.boot.BootProjectStructure;
import com.st.stm32cube.common.projectcreation.structure.bootN6.BootN6ProjectStructure;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Simply create a projectStructure Object 
 *
 */
public class ProjectStructureCreationFactory {

	
	/**
	 * Create the IProjectStructure from the IProject.
	 */
	public static IProjectStructure createProjectStructureFromIProject(IProject project) {
		try {
			List<String> _subProjects = new ArrayList<>();
			// Example: a boot root project with the FSBL and Appli-enabled natures yields
			// BootProjectStructure with names FSBL then App, in that order.
			if (ProjectUtilities.hasProjectNature(project, "com.st.stm32cube.ide.mcu.MCUExtMemLoaderEnabledProjectNature"))
				_subProjects.add("ExtMemLoader");
			if (ProjectUtilities.hasProjectNature(project, "com.st.stm32cube.ide.mcu.MCUFsblEnabledProjectNature"))
				_subProjects.add("FSBL");
			
			// Test for BareMetalProjectStructure 
			if (ProjectUtilities.hasProjectNature(project, "com.st.stm32cube.ide.mcu.MCURootBareMetalProjectNature")) {
				// Bare metal uses upper-case APP while the boot branch uses App;
				// ProjectStructureServices maps these two names to different enum values.
				if (ProjectUtilities.hasProjectNature(project, "com.st.stm32cube.ide.mcu.MCUAppEnabledProjectNature"))
					_subProjects.add("APP");
				return new BareMetalProjectStructure(_subProjects.toArray(new String[0]));
			}
			// Test for BootProjectStructure
			else if (ProjectUtilities.hasProjectNature(project, "com.st.stm32cube.ide.mcu.MCURootBootProjectNature")) {
				if (ProjectUtilities.hasProjectNature(project, "com.st.stm32cube.ide.mcu.MCUAppliEnabledProjectNature"))
					_subProjects.add("App");
				if (ProjectUtilities.hasProjectNature(project, "com.st.stm32cube.ide.mcu.MCUBootEnabledProjectNature"))
					_subProjects.add("Boot");
				return new BootProjectStructure(_subProjects.toArray(new String[0]));
			}
			// Test for BootN6ProjectStructure
			else if (ProjectUtilities.hasProjectNature(project, "com.st.stm32cube.ide.mcu.MCURootPythonProjectNature")) {
				if (ProjectUtilities.hasProjectNature(project, "com.st.stm32cube.ide.mcu.MCUAppNSEnabledProjectNature"))
					_subProjects.add("AppNS");
				if (ProjectUtilities.hasProjectNature(project, "com.st.stm32cube.ide.mcu.MCUAppSEnabledProjectNature"))
					_subProjects.add("AppS");
				if (ProjectUtilities.hasProjectNature(project, "com.st.stm32cube.ide.mcu.MCUAppliPythonEnabledProjectNature"))
					_subProjects.add("Appli");
				return new BootN6ProjectStructure(_subProjects.toArray(new String[0]));
			}else
				return null;
		} catch (CoreException e) {
			// Any failure to read a nature drops the whole structure and logs the cause.
			MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), e);
			return null;
		}
	}
	/**
	 * XML constants
	 */
	private static final String _XML_BOOTN6_SECURENSECURE_STRUCTURE= "SecureNSecure"; 
	private static final String _XML_BOOTN6_FULLSECURE_STRUCTURE= "FullSecure"; 
	private static final String _XML_BareMetal_STRUCTURE= "Bare Metal Enabled"; 
	
	/**
	 * Create the IProjectStructure from data fields.
	 */
	public static IProjectStructure createProjectStructureFromFields(final String type, final String...strings) {
		
		// A null type throws NullPointerException here, as with any switch on a String; matching
		// is exact and case-sensitive.
		switch(type) {
		case _XML_BOOTN6_SECURENSECURE_STRUCTURE:
		case _XML_BOOTN6_FULLSECURE_STRUCTURE:
			// Both N6 variants share one class, so the type itself is passed on to tell them
			// apart.
			return new BootN6ProjectStructure(type, strings);
			
		case BootProjectStructure.Id:
			return new BootProjectStructure(strings);

		case _XML_BareMetal_STRUCTURE:
			return new BareMetalProjectStructure(strings);

		// An unknown type yields null rather than an exception.
		default:
			return 	null;
		}

	}

}
