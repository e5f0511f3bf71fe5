package com.st.stm32cube.common.projectcreation.structure;

import com.st.stm32cube.common.ecosystemintegration.registry.IIocProjectStructureSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * An Interface to assign a project to natures
 *
 */

public interface IProjectStructure {
	
	Set<ProjectStructureNatureAbstract> getActiveProjects();
	void setActiveProjects();
	Set<String> getNatureSet();
	
	/**
	 * return the given project structure for one of its natures
	 * @param nature in order to look for a structure containing this nature
	 * @return null/projectStructureNature
	 */
	
	default ProjectStructureNatureAbstract getSubProjectStructureFromNature(String nature) {
		// Returns null when no active project has the nature. If several share it, the last one
		// iterated wins.
		ProjectStructureNatureAbstract projectStructureNature = null;
		for (ProjectStructureNatureAbstract p : getActiveProjects()) {
			if (p.getNature().equals(nature))
				projectStructureNature= p;
		}
		return projectStructureNature;
	}
	
	/**
	 * To get the identifier of a Project Structure
	 * @return null by default, or the structure identifier
	 */
	public default String getId() {
		// Implementations without an identifier keep this null. That null is also what
		// getStructureId reports.
		return null;
	}
	
	/**
	 * Return The list of all projects contexts
	 * @return list of contexts (projects name)
	 */
	List<String> getAllContexts();
	
	/**
	 * Return The IIocProjectStructureSelection.
	 */
	public default IIocProjectStructureSelection getProjectStructureSelection() {
		// A new view on each call. getActiveContexts reads the active projects when it is called,
		// not when the view is created.
		return new IIocProjectStructureSelection() {

			@Override
			public String getStructureId() {
				return IProjectStructure.this.getId();
			}

			@Override
			public List<String> getActiveContexts() {
				List<String> active_contexts = new ArrayList<String>();
				
				for (ProjectStructureNatureAbstract ac : IProjectStructure.this.getActiveProjects()) {
					active_contexts.add(ac.getName());
				}
				return active_contexts;
			}

		};
	}

	
	

}
