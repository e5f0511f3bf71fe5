/*
 * Tests how ProjectUtilities converts a workspace project to CDT and switches its indexer. With
 * the C nature present, enabling is expected to write the default indexer id and a header option
 * into the project's indexer properties, and disabling to set the null indexer. On a project
 * without that nature, both calls are expected to leave no properties at all.
 */
package com.st.stm32cube.common.projectcreation.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.st.stm32cube.common.projectcreation.EquinoxRunner;

import java.util.Properties;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.internal.core.pdom.indexer.IndexerPreferences;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EquinoxRunner.class)
public class CdtProjectTest {

	@Test
	public void convertedProjectGetsItsIndexerSettings() throws Exception {
		IProject project = ProjectUtilities.getProject("cdt");
		// Conversion is expected to hand back the same project handle and to add the CDT C nature.
		assertSame(project, ProjectUtilities.convertToCDTProject(project, new NullProgressMonitor()));
		assertTrue(ProjectUtilities.hasProjectNature(project, "org.eclipse.cdt.core.cnature"));

		ProjectUtilities.enableIndexer(project, 1);
		Properties properties = IndexerPreferences.getProperties(project);
		assertEquals(CCorePlugin.getIndexManager().getDefaultIndexerId(), properties.getProperty("indexerId"));
		// Enabling also sets indexing of unused headers with the default language to false.
		assertEquals("false", properties.getProperty("indexUnusedHeadersWithDefaultLang"));

		ProjectUtilities.disableIndexer(project);
		assertEquals(CCorePlugin.NULL_INDEXER_ID, IndexerPreferences.getProperties(project).getProperty("indexerId"));
	}

	@Test
	public void indexerIsLeftAloneWithoutTheCNature() throws Exception {
		IProject project = ProjectUtilities.getProject("notCdt");
		ProjectUtilities.enableIndexer(project, 1);
		ProjectUtilities.disableIndexer(project);
		// An empty property set shows that neither call wrote any indexer preference for a project
		// that lacks the C nature.
		assertTrue(IndexerPreferences.getProperties(project).isEmpty());
	}
}
