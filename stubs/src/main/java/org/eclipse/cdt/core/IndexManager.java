/*
 * Stand-in for CDT's index manager (CDT is not to be had here): the default indexer id, and the indexer id of a C
 * project recorded among that project's indexer properties.
 */
package org.eclipse.cdt.core;

import java.util.Properties;

import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.internal.core.pdom.indexer.IndexerPreferences;
import org.eclipse.core.resources.IProject;

public class IndexManager {
	private String defaultIndexerId = "org.eclipse.cdt.core.fastIndexer"; //$NON-NLS-1$

	public String getDefaultIndexerId() {
		return defaultIndexerId;
	}

	/**
	 * Kept in memory only; CDT stores it in its preferences.
	 */
	public void setDefaultIndexerId(String indexerId) {
		defaultIndexerId = indexerId;
	}

	public void setIndexerId(ICProject cProject, String indexerId) {
		IProject project = cProject.getProject();
		Properties properties = IndexerPreferences.getProperties(project);
		properties.setProperty(IndexerPreferences.KEY_INDEXER_ID, indexerId);
		IndexerPreferences.setProperties(project, IndexerPreferences.getScope(project), properties);
	}
}
