/*
 * Maps each bare-metal project kind to one project-nature object and gives the kind a display
 * label in place of its constant name.
 */
package com.st.stm32cube.common.projectcreation.structure.bareMetal;

import com.st.stm32cube.common.projectcreation.structure.IProjectStructureEnum;
import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;

public enum BareMetalProjectEnum implements IProjectStructureEnum {

	/**
	 * The AppProject is built once when the enum loads, so every lookup shares this instance, and
	 * a secure flag set on it is seen by every holder.
	 */
	App (new AppProject());

	ProjectStructureNatureAbstract projectStructureNature;

	BareMetalProjectEnum (ProjectStructureNatureAbstract projectNature) {
		this.projectStructureNature = projectNature;
	}
	
	@Override
	public ProjectStructureNatureAbstract getProjectStructureNature() {
		return projectStructureNature;
	}
	
	@Override
	public String toString() {
		// For App this returns "Application", not the constant name "App" or the project's own
		// name "APP".
		switch (this) {
			case App:
				return AppProject.PROJECT_NAME;
			default:
				return super.toString();
		}
	}

}
