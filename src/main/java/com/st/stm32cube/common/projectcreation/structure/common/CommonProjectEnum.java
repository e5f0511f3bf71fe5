/*
 * Holds one shared FSBL description and one shared external-memory-loader description, which
 * BootN6ProjectStructure uses alongside the bootN6 ones.
 */
package com.st.stm32cube.common.projectcreation.structure.common;

import com.st.stm32cube.common.projectcreation.structure.IProjectStructureEnum;
import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;

public enum CommonProjectEnum implements IProjectStructureEnum {

    /**
     * Each instance is built once when the class initializes and is shared by every caller.
     */
    FSBL(new FsblProject()), EXML(new ExtMemLoaderProject());

    ProjectStructureNatureAbstract projectStructureNature = null;

    CommonProjectEnum(ProjectStructureNatureAbstract projectNature) {
        this.projectStructureNature = projectNature;
    }

    @Override
    public ProjectStructureNatureAbstract getProjectStructureNature() {
        return this.projectStructureNature;
    }

    @Override
    public String toString() {
        switch (this) {
        case FSBL:
            return FsblProject.FSBL;
        case EXML:
            // Uses the configured project name, so EXML prints ExtMemLoader until setProjectName
            // stores a non-empty value.
            return EXML.getProjectStructureNature().getProjectName();
        default:
            break;
        }

        return super.toString();
    }

}
