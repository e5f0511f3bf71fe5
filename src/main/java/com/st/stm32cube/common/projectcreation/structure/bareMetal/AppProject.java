/*
 * Models the bare-metal application project, which reports a fixed nature identifier, a name, and
 * a secure flag that callers set and read through the overridden accessors.
 */
package com.st.stm32cube.common.projectcreation.structure.bareMetal;

import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;

public class AppProject extends ProjectStructureNatureAbstract {
	  public static final String NATURE_ID = "com.st.stm32cube.ide.mcu.MCUAppProjectNature";
	  public static final String APP = "APP";
	  public static final String PROJECT_NAME = "Application";
	  public String name;
	  private boolean isSecure;
	
	public AppProject() {
		// "APP" is also the label that BareMetalProjectStructure's constructor matches to select
		// this project, and the public field lets callers replace it later.
		name = APP;
	}
	
	@Override
	public String getNature()
	{
		return AppProject.NATURE_ID;
	}
	
	@Override
	public String getName() {
		return name;
	}
	@Override
	public boolean isSecure() {
		return isSecure;
	}

	@Override
	public void setIsSecure(boolean isSecure) {
		this.isSecure = isSecure;
	}
}
