/*
 * Stand-in for CDT's core plug-in (CDT is not to be had here): the CDT project creation, the C model and the
 * index manager that the project creation plug-in calls.
 */
package org.eclipse.cdt.core;

import java.util.Arrays;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CCorePlugin {
	public static final String NULL_INDEXER_ID = "org.eclipse.cdt.core.nullIndexer"; //$NON-NLS-1$

	private static final CCorePlugin plugin = new CCorePlugin();
	private static final IndexManager indexManager = new IndexManager();
	private final CoreModel coreModel = new CoreModel();

	public static CCorePlugin getDefault() {
		return plugin;
	}

	public static IndexManager getIndexManager() {
		return indexManager;
	}

	public CoreModel getCoreModel() {
		return coreModel;
	}

	/**
	 * Creates the project from the description if it is missing, opens it, applies the description and gives it the C
	 * nature.
	 */
	public IProject createCDTProject(IProjectDescription description, IProject project, IProgressMonitor monitor)
			throws CoreException {
		if (!project.exists()) {
			project.create(description, monitor);
		}
		if (!project.isOpen()) {
			project.open(monitor);
		}
		String[] natures = description.getNatureIds();
		if (!Arrays.asList(natures).contains(CProjectNature.C_NATURE_ID)) {
			natures = Arrays.copyOf(natures, natures.length + 1);
			natures[natures.length - 1] = CProjectNature.C_NATURE_ID;
			description.setNatureIds(natures);
		}
		project.setDescription(description, monitor);
		return project;
	}
}
