/*
 * Holds one shared description per bootN6 sub-project. Each is built once when the enum
 * initializes and is handed out by getProjectStructureNature.
 */
package com.st.stm32cube.common.projectcreation.structure.bootN6;

import com.st.stm32cube.common.projectcreation.structure.IProjectStructureEnum;
import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;

public enum BootN6ProjectEnum implements IProjectStructureEnum {

    AppS(new AppSProject()),
    AppNS(new AppNSProject()),
    Appli(new AppliN6Project());

    ProjectStructureNatureAbstract projectStructureNature = null;

    BootN6ProjectEnum(ProjectStructureNatureAbstract projectNature) {
        this.projectStructureNature = projectNature;
    }

    @Override
    public ProjectStructureNatureAbstract getProjectStructureNature() {
        return this.projectStructureNature;
    }

    @Override
    public String toString() {
        // Maps each constant to its folder name, for example AppS to AppliSecure. The fallback to
        // the constant name is reached only by a constant that has no case.
        switch (this) {
        case AppS:
            return AppSProject.PROJECT_NAME;
        case AppNS:
            return AppNSProject.PROJECT_NAME;
        case Appli:
            return AppliN6Project.APPLLI_PROJECT_NAME;
        default:
            break;
        }

        return super.toString();
    }

}
