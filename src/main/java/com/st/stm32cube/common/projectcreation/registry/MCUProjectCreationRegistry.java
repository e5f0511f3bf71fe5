/*
 * Keeps one lazily built registry of add-on nature providers. Building it scans the nature
 * extension point once, creates the provider class named by each ProjectNature element and stores
 * it in a set that callers read through getProjectNatureProviderSet.
 */
package com.st.stm32cube.common.projectcreation.registry;

import com.st.stm32cube.common.logger.MCULoggerPlugin;
import com.st.stm32cube.common.projectcreation.MCUProjectCreationPlugin;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Provides a programming API to access to the plugin extensions.
 *
 */
public class MCUProjectCreationRegistry {

    private static MCUProjectCreationRegistry instance;

    /**
     * Return the current instance of the singleton class
     * 
     * @return MCUProjectCreationRegistry instance.
     */
    public static MCUProjectCreationRegistry getInstance() {
        // The first call pays for the extension scan; later calls return the same instance and see
        // no extensions added afterwards.
        if (instance == null) {
            instance = new MCUProjectCreationRegistry();
        }
        return instance;
    }

    /**
     * Field initializers run before the constructor body, so the set exists when loadExtensions
     * adds to it.
     */
    private Set<IMCUProjectCreationNatureProvider> projectNatureProviderSet = new HashSet<IMCUProjectCreationNatureProvider>();

    /**
     * Constructor
     */
    private MCUProjectCreationRegistry() {
        loadExtensions();
    }

    private void loadExtensions() {
        // Loads the project nature extensions
        loadAddonProjectNatureExtensions();
    }

    private void loadAddonProjectNatureExtensions() {
        IExtensionRegistry reg = Platform.getExtensionRegistry();
        // get the extensions for extension-points
        IExtensionPoint ep = reg.getExtensionPoint(MCUProjectCreationRegistryConstants.EXTENSION_POINT_PROVIDER__ADDON_PROJECT_NATURE);
        IExtension[] exts = ep.getExtensions();
        for (int i = 0; i < exts.length; ++i) {
            IConfigurationElement[] elems = exts[i].getConfigurationElements();
            for (IConfigurationElement elem : elems) {
                // Other element kinds under the same extension are skipped.
                if (elem.getName().equals(MCUProjectCreationRegistryConstants.EXTENSION_ELEMENT__ADDON_PROJECT_NATURE)) {
                    try {
                        // The instance comes from the class named by the provider attribute; the
                        // set drops one only if it equals a provider already held.
                        projectNatureProviderSet.add((IMCUProjectCreationNatureProvider) elem.createExecutableExtension(MCUProjectCreationRegistryConstants.EXTENSION_ELEMENT_PROVIDER__ADDON_PROJECT_NATURE));
                    } catch (CoreException e) {
                        // A provider that cannot be created is logged and skipped, and the scan
                        // goes on with the remaining elements.
                        MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), e);
                    }
                }
            }
        }
    }

    /**
     * Returns the registry's own set, not a copy, so a caller's changes are seen by every later
     * caller.
     */
    public Set<IMCUProjectCreationNatureProvider> getProjectNatureProviderSet() {
        return projectNatureProviderSet;
    }

}
