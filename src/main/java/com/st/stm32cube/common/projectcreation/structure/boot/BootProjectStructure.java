/*
 * Builds the boot project layout from requested project labels. The constructor fills a set of
 * project-nature objects and a set of nature identifiers, and the getters return both sets as they
 * stand. getAllContexts names every project kind the layout supports, whatever was requested.
 */
package com.st.stm32cube.common.projectcreation.structure.boot;

import com.st.stm32cube.common.projectcreation.structure.IProjectStructure;
import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;
import com.st.stm32cube.common.projectcreation.structure.common.CommonProjectEnum;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BootProjectStructure implements IProjectStructure {
	public static final String Id = "boot_structure";
	Set<ProjectStructureNatureAbstract> projects_to_create = new HashSet<ProjectStructureNatureAbstract>();
	Set<ProjectStructureNatureAbstract> available_projects = new HashSet<ProjectStructureNatureAbstract>();
	private Set<String> nature_list = new HashSet<String>();

	public BootProjectStructure(String... projectNames) {
		// The root boot nature is always present, even when no labels are passed.
		nature_list.add(MCURootBootProjectNature.NATURE_ID);
		for(String name : projectNames) {
			
			
			// Labels must match exactly, including case. Unknown labels are ignored, and a null
			// label throws NullPointerException. "App" selects the Appli entry. So ("Boot", "App")
			// yields two projects and three nature identifiers, and repeated labels add nothing
			// because both targets are sets.
			switch(name) {
				case "App":
					available_projects.add(BootProjectEnum.Appli.getProjectStructureNature());
					nature_list.add(MCUAppliEnabledProjectNature.NATURE_ID);				
					break;
				case "Boot": 
					available_projects.add(BootProjectEnum.Boot.getProjectStructureNature());
					nature_list.add(MCUBootEnabledProjectNature.NATURE_ID);	
					break;
				case "ExtMemLoader":
					available_projects.add(CommonProjectEnum.EXML.getProjectStructureNature());
					nature_list.add("com.st.stm32cube.ide.mcu.MCUExtMemLoaderEnabledProjectNature");
					break;
			}
		}

	}

	@Override
	public Set<ProjectStructureNatureAbstract> getActiveProjects() {
		// Returns the live set, not a copy, so caller changes persist.
		return available_projects;
	}

	@Override
	public void setActiveProjects() {
		return;
	}
	@Override
	public Set<String> getNatureSet() {
		return nature_list;
	}

	@Override
	public String getId() {
		return Id;
	}

	@Override
	public List<String> getAllContexts() {
		// Always three names in fixed order: Appli's name, which is "App" by default, then EXML's
		// name, then Boot's name, which is "Boot". Each name is read when the method is called.
		List<String> contexts = Arrays.asList(BootProjectEnum.Appli.getProjectStructureNature().getName(),
										      CommonProjectEnum.EXML.getProjectStructureNature().getName(),
										      BootProjectEnum.Boot.getProjectStructureNature().getName());
		return contexts;
	}

}
