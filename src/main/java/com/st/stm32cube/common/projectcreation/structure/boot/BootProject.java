/*
 * Models the boot project of a boot layout. It reports a fixed nature identifier and a name that
 * defaults to "Boot" or is supplied to the constructor.
 */
package com.st.stm32cube.common.projectcreation.structure.boot;

import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;

public class BootProject extends ProjectStructureNatureAbstract {
	  public static final String NATURE_ID = "com.st.stm32cube.ide.mcu.MCUBootProjectNature";
	  public static final String BOOT = "Boot";
	  public String name;

	public BootProject() {
		name = BOOT;
	}
	
	public BootProject(String name) {
		// A name given here replaces the default, and getName returns exactly this value.
		this.name = name;
	}

	@Override
	public String getNature()
	{
		return BootProject.NATURE_ID;
	}

	@Override
	public String getName() {
		return name;
	}

}
