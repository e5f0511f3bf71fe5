/*
 * Maps the Boot and Appli project kinds to one shared project-nature object each, with display
 * labels "Boot" and "Appli".
 */
package com.st.stm32cube.common.projectcreation.structure.boot;

import com.st.stm32cube.common.projectcreation.structure.IProjectStructureEnum;
import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;

public enum BootProjectEnum implements IProjectStructureEnum {

	Boot (new BootProject()),
	/**
	 * Both objects come from the no-argument constructors, so Appli starts with its two enabled
	 * natures and both names keep their defaults.
	 */
	Appli (new AppliProject());

	ProjectStructureNatureAbstract projectStructureNature;

	BootProjectEnum (ProjectStructureNatureAbstract projectNature) {
		this.projectStructureNature = projectNature;
	}
	
	@Override
	public ProjectStructureNatureAbstract getProjectStructureNature() {
		return projectStructureNature;
	}
	
	@Override
	public String toString() {
		// Appli shows "Appli", while its project's own name is "App"; Boot shows "Boot" in both
		// places.
		switch (this) {
			case Boot:
				return BootProject.BOOT;
			case Appli:
				return AppliProject.PROJECT_NAME;
			default:
				return super.toString();
		}
	}

}
