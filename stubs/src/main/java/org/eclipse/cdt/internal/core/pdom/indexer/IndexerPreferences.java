/*
 * Stand-in for CDT's indexer preferences (CDT is not to be had here): a project's indexer scope and properties,
 * kept in that project's own preferences.
 */
package org.eclipse.cdt.internal.core.pdom.indexer;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Reads and writes a project's indexer scope and properties in one node of that project's own
 * preferences, flushing after each write; the scope is stored next to the properties but does not
 * decide where they go.
 */
public class IndexerPreferences {
	public static final String KEY_INDEXER_ID = "indexerId"; //$NON-NLS-1$
	private static final String KEY_SCOPE = "preferenceScope"; //$NON-NLS-1$

	private static Preferences getNode(IProject project) {
		return new ProjectScope(project).getNode("org.eclipse.cdt.core").node("indexer"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static int getScope(IProject project) {
		return getNode(project).getInt(KEY_SCOPE, 0);
	}

	public static void setScope(IProject project, int scope) {
		Preferences node = getNode(project);
		node.putInt(KEY_SCOPE, scope);
		flush(node);
	}

	public static Properties getProperties(IProject project) {
		Properties properties = new Properties();
		Preferences node = getNode(project);
		try {
			for (String key : node.keys()) {
				if (!key.equals(KEY_SCOPE)) {
					properties.setProperty(key, node.get(key, "")); //$NON-NLS-1$
				}
			}
		} catch (BackingStoreException e) {
			throw new IllegalStateException(e);
		}
		return properties;
	}

	public static void setProperties(IProject project, int scope, Properties properties) {
		Preferences node = getNode(project);
		node.putInt(KEY_SCOPE, scope);
		for (String key : properties.stringPropertyNames()) {
			node.put(key, properties.getProperty(key));
		}
		flush(node);
	}

	private static void flush(Preferences node) {
		try {
			node.flush();
		} catch (BackingStoreException e) {
			throw new IllegalStateException(e);
		}
	}
}
