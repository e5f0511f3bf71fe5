/*
 * A variant of the secure application with its own nature ID and the default name Appli.
 */
package com.st.stm32cube.common.projectcreation.structure.bootN6;

public class AppliN6Project extends AppSProject {
    public static final String APPI_NATURE_ID = "com.st.stm32cube.ide.mcu.MCUAppliPythonProjectNature";
    public static final String APPLI = "Appli";
    public static final String APPLLI_PROJECT_NAME = "Appli";

    public AppliN6Project() {
        super();
        this.name = APPLI;
    }

    /**
     * super() runs AppSProject's no-arg constructor, so this instance starts with its three
     * enabled natures before the name is replaced.
     */
    public AppliN6Project(String name) {
        super();
        this.name = name;
    }

    @Override
    public String getNature() {
        return APPI_NATURE_ID;
    }

}
