/*
 * Models the application project of a boot layout. It reports a fixed nature identifier, a name,
 * and a list of extra enabled natures that callers can extend. The no-argument constructor seeds
 * that list, and the named constructor leaves it empty.
 */
package com.st.stm32cube.common.projectcreation.structure.boot;

import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;

import java.util.ArrayList;
import java.util.List;

public class AppliProject extends ProjectStructureNatureAbstract {
	  public static final String NATURE_ID = "com.st.stm32cube.ide.mcu.MCUAppliProjectNature";
	  public static final String APP = "App";
	  private List<String> list_enabled_natures = new ArrayList<String>();
	  public static final String PROJECT_NAME = "Appli";
	  public String name;
	
	public AppliProject() {
		name = APP;
		// These two natures are added only on this path, so an instance built with a name starts
		// with no enabled natures.
		addEnabledNatures("com.st.stm32cube.ide.mcu.MCUMultiLinkerEnabledProjectNature");
		addEnabledNatures("com.st.stm32cube.ide.mcu.MCUBootModeEnabledProjectNature");
	}
	
	public AppliProject(String name) {
		// The list starts empty here, and only addEnabledNatures can fill it.
		this.name = name;
	}
	@Override
	public String getNature()
	{
		return AppliProject.NATURE_ID;
	}
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void addEnabledNatures(String enabledNature) {
		// Appends in call order with no duplicate check. getEnabledNatures returns this same list,
		// so callers see and can change its contents.
		list_enabled_natures.add(enabledNature);
		
	}

	@Override
	public List<String> getEnabledNatures() {
		return list_enabled_natures;
	}

}
