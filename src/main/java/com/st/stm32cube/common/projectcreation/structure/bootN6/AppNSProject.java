/*
 * Describes the non-secure application sub-project by its nature ID and a name that defaults to
 * AppNS. Its reference project is the AppS instance that BootN6ProjectEnum shares.
 */
package com.st.stm32cube.common.projectcreation.structure.bootN6;

import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;

public class AppNSProject extends ProjectStructureNatureAbstract {
    public static final String NATURE_ID = "com.st.stm32cube.ide.mcu.MCUAppNSProjectNature";
    public static final String APPNS = "AppNS";
    public static final String PROJECT_NAME = "AppliNonSecure";

    public String name;

    public AppNSProject() {
        super();
        this.name = AppNSProject.APPNS;
    }

    public AppNSProject(String name) {
        super();
        this.name = name;
    }

    @Override
    public String getNature() {
        return NATURE_ID;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the one AppS instance held by the enum, so changes that BootN6ProjectStructure makes
     * to its enabled natures also show here.
     */
    @Override
    public ProjectStructureNatureAbstract getProjectRef() {
        return BootN6ProjectEnum.AppS.getProjectStructureNature();
    }
}
