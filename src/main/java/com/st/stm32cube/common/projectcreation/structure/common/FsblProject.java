/*
 * Describes the first-stage boot loader sub-project by its nature ID, the name FSBL (which is also
 * its project name constant) and a secure flag.
 */
package com.st.stm32cube.common.projectcreation.structure.common;

import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;

public class FsblProject extends ProjectStructureNatureAbstract {

    public static final String NATURE_ID = "com.st.stm32cube.ide.mcu.MCUFSBLProjectNature";
    public static final String FSBL = "FSBL";
    public static final String PROJECT_NAME = FSBL;
    public String name;
    /**
     * Starts false and changes only through setIsSecure. This class keeps no enabled-nature list.
     */
    private boolean isSecure;

    public FsblProject() {
        super();
        this.name = FSBL;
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

}
