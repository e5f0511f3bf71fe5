/*
 * Turns a project structure into enum values adjusted to a given CPU. Each nature of the structure
 * is mapped to its enum constant, then getAdaptedEnumValue copies DTS, secure and project name
 * settings from the MCU structure context whose value equals that constant's name.
 * getProjectStructureEnumFromName does the same lookup from the sub-project names that
 * ProjectStructureCreationFactory produces.
 */
package com.st.stm32cube.common.projectcreation.structure;

import com.st.stm32cube.common.projectcreation.structure.bareMetal.BareMetalProjectEnum;
import com.st.stm32cube.common.projectcreation.structure.boot.BootProjectEnum;
import com.st.stm32cube.common.projectcreation.structure.bootN6.BootN6ProjectEnum;
import com.st.stm32cube.common.projectcreation.structure.common.CommonProjectEnum;
import com.st.stm32cube.ide.mcu.productdb.core.Cpu;
import com.st.stm32cube.ide.mcu.productdb.core.Structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Generate for any specific product the Enumerations corresponding to the Structure.
 *  setting up Project Structure Enum from XML contents
 * TODO : to be refined for "Toplevel" BareMetal enum
 *
 */
public class ProjectStructureServices {

	/**
	 * List order follows the iteration order of the structure's nature set.
	 */
	public static List<IProjectStructureEnum> getProjectStructureEnumValues (
			IProjectStructure projectStructureObject,
			Cpu cpu) {
		
		List<IProjectStructureEnum> projectStructureEnums = new ArrayList<>();
		Set<Structure> structures = cpu.getMcu().getStructures();
		
		// Without structures on the MCU the result is empty, even when the structure has natures.
		if (structures == null)
			return projectStructureEnums;
		
		for (String _project_nature : projectStructureObject.getNatureSet()) {
			switch(_project_nature) {
			case "com.st.stm32cube.ide.mcu.MCUExtMemLoaderEnabledProjectNature":
				projectStructureEnums.add(getAdaptedEnumValue(CommonProjectEnum.EXML, structures));
				break;
			case "com.st.stm32cube.ide.mcu.MCUFsblEnabledProjectNature":
				projectStructureEnums.add(getAdaptedEnumValue(CommonProjectEnum.FSBL, structures));
				break;
			case "com.st.stm32cube.ide.mcu.MCUAppEnabledProjectNature":
				projectStructureEnums.add(getAdaptedEnumValue(BareMetalProjectEnum.App, structures));
				break;
			case "com.st.stm32cube.ide.mcu.MCUBootEnabledProjectNature":
				projectStructureEnums.add(getAdaptedEnumValue(BootProjectEnum.Boot, structures));
				break;
			case "com.st.stm32cube.ide.mcu.MCUAppliEnabledProjectNature":
				projectStructureEnums.add(getAdaptedEnumValue(BootProjectEnum.Appli, structures));
				break;
			case "com.st.stm32cube.ide.mcu.MCUAppliPythonEnabledProjectNature":
				projectStructureEnums.add(getAdaptedEnumValue(BootN6ProjectEnum.Appli, structures));
				break;
			case "com.st.stm32cube.ide.mcu.MCUAppNSEnabledProjectNature":
				projectStructureEnums.add(getAdaptedEnumValue(BootN6ProjectEnum.AppNS, structures));
				break;
			case "com.st.stm32cube.ide.mcu.MCUAppSEnabledProjectNature":
				projectStructureEnums.add(getAdaptedEnumValue(BootN6ProjectEnum.AppS, structures));
				break;
			// Natures without a mapping add nothing to the list.
			default:
				
			}
		}
		return projectStructureEnums;
	}
	
	
	public static IProjectStructureEnum getProjectStructureEnumFromName(String name) {
		// Matching is case-sensitive: APP gives the bare metal App, App gives the boot Appli,
		// Appli gives the N6 Appli. A null name throws NullPointerException.
		switch(name) {
		case "ExtMemLoader":
			return CommonProjectEnum.EXML;
		case "FSBL":
			return CommonProjectEnum.FSBL;
		
		//Bare Metal
		case "APP":
			return BareMetalProjectEnum.App;
			
		// Boot Project
		case "Boot":
			return BootProjectEnum.Boot;
	
		case "App":
			return BootProjectEnum.Appli;
		case "Appli":
			return BootN6ProjectEnum.Appli;
		case "AppS":
			return BootN6ProjectEnum.AppS;
		case "AppNS":
			return BootN6ProjectEnum.AppNS;
		
		
		default:
			
		}
		// Reached for any name not listed above.
		return null;
	}
	
	/* 
	 * Applies the DTS, secure and project name settings of the matching
	 * structure context to the given enum value.
	 */
	private static IProjectStructureEnum getAdaptedEnumValue(IProjectStructureEnum projectStructureEnum,  Set<Structure> structures) {
		// Example: if two contexts across the structures both have this value, both are applied in
		// turn and the last one iterated decides the final settings.
		String p_name = projectStructureEnum.getProjectStructureNature().getName();
		for (Structure s : structures) {
			for (Structure.Context c : s.getContexts()) {
				if (c.getValue().equals(p_name)) {
					// In ProjectStructureNatureAbstract these setters do nothing, so the effect
					// depends on the nature subclass.
					projectStructureEnum.getProjectStructureNature().setIsDTS(c.isDTS());
					projectStructureEnum.getProjectStructureNature().setIsSecure(c.isSecure());
					projectStructureEnum.getProjectStructureNature().setProjectName(c.getProjectName());
				}
			}
		}
		// The same enum value that came in is returned, with its nature adjusted in place.
		return projectStructureEnum;
	}
	
}
