/*
 * Builds the bare-metal project layout from a list of requested project labels. The constructor
 * fills two sets: the project-nature objects to offer and the nature identifiers to attach. The
 * getters hand back those sets as they stand, and getAllContexts lists the names of every project
 * kind this layout knows.
 */
package com.st.stm32cube.common.projectcreation.structure.bareMetal;

import com.st.stm32cube.common.projectcreation.structure.IProjectStructure;
import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;
import com.st.stm32cube.common.projectcreation.structure.common.CommonProjectEnum;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BareMetalProjectStructure implements IProjectStructure {
	public static final String Id = "Bare Metal Enabled";
	Set<ProjectStructureNatureAbstract> projects_to_create = new HashSet<ProjectStructureNatureAbstract>();
	Set<ProjectStructureNatureAbstract> available_projects = new HashSet<ProjectStructureNatureAbstract>();
	private Set<String> nature_list = new HashSet<String>();

	public BareMetalProjectStructure(String... projectNames) {
		// The root nature goes in before the loop, so even a call with no labels yields a
		// one-element nature set.
		nature_list.add(MCURootBareMetalProjectNature.NATURE_ID);
		
		for(String name : projectNames) {
			// Labels match exactly and are case-sensitive, and unknown ones are skipped; a null
			// label throws NullPointerException. Because both targets are sets, repeats collapse,
			// so ("APP", "FSBL", "APP") gives two projects and three nature identifiers.
			switch(name) {
				case "APP":
					available_projects.add(BareMetalProjectEnum.App.getProjectStructureNature());
					nature_list.add(MCUAppEnabledProjectNature.NATURE_ID);				
					break;
				case "FSBL": 
					available_projects.add(CommonProjectEnum.FSBL.getProjectStructureNature());
					nature_list.add("com.st.stm32cube.ide.mcu.MCUFsblEnabledProjectNature");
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
		// This is the live set filled by the constructor, so changes a caller makes to it show up
		// in later calls.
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
		// The list does not depend on the constructor's labels and always has three names in this
		// order: App, EXML, FSBL. Each name is read at call time, so it reflects any change to the
		// shared objects' name fields. Arrays.asList gives a fixed-size list.
		List<String> contexts = Arrays.asList(BareMetalProjectEnum.App.getProjectStructureNature().getName(),
										  	  CommonProjectEnum.EXML.getProjectStructureNature().getName(),
										  	  CommonProjectEnum.FSBL.getProjectStructureNature().getName());
		return contexts;
	}

}
