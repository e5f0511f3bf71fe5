/*
 * Describes the external memory loader sub-project by its nature ID, the name ExtMemLoader, a
 * secure flag, an optional folder name and a list of enabled natures that starts with the
 * multi-linker nature. getProjectName falls back to a default when no usable folder name is set.
 */
package com.st.stm32cube.common.projectcreation.structure.common;

import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;

import java.util.ArrayList;
import java.util.List;

public class ExtMemLoaderProject extends ProjectStructureNatureAbstract {

    public static final String NATURE_ID = "com.st.stm32cube.ide.mcu.MCUExtMemLoaderProjectNature";
    public static final String ExtMemLoader = "ExtMemLoader";
    public static final String DEFAULT_PROJECT_NAME = "ExtMemLoader";
    public String name;
    private List<String> list_enabled_natures = new ArrayList<String>();
    private boolean isSecure;
    /**
     * Null until setProjectName is called. Null and empty both mean the default is used.
     */
    public String projectName;

    public ExtMemLoaderProject() {
        super();
        this.name = ExtMemLoader;
        addEnabledNatures(MCUMultiLinkerEnabledProjectNature.NATURE_ID);
    }

    @Override
    public String getNature() {
        return NATURE_ID;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isSecure() {
        return this.isSecure;
    }

    @Override
    public void setIsSecure(boolean isSecure) {
        this.isSecure = isSecure;
    }

    @Override
    public void setProjectName(String folderName) {
        this.projectName = folderName;
    }

    @Override
    public String getProjectName() {
        // For example, after setProjectName("") this still returns ExtMemLoader, and after
        // setProjectName("Loader") it returns Loader.
        if (projectName != null && !projectName.isEmpty()) {
            return this.projectName;
        }
        return DEFAULT_PROJECT_NAME;
    }

    @Override
    public void addEnabledNatures(String enabledNature) {
        this.list_enabled_natures.add(enabledNature);
    }

    @Override
    public List<String> getEnabledNatures() {
       // Returns the live list, so callers' changes affect this instance and so the shared EXML
       // constant.
       return this.list_enabled_natures;
    }
}
