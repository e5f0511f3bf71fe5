/*
 * Describes the secure application sub-project with a nature ID, a mutable name, a secure flag and
 * an ordered list of enabled nature IDs. The no-arg constructor fills that list with three
 * natures. BootN6ProjectStructure then adds or removes the non-secure nature on the shared enum
 * instance through the list that getEnabledNatures returns.
 */
package com.st.stm32cube.common.projectcreation.structure.bootN6;

import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;
import com.st.stm32cube.common.projectcreation.structure.common.MCUBootModeEnabledProjectNature;
import com.st.stm32cube.common.projectcreation.structure.common.MCUIsSecureRefProjectNature;
import com.st.stm32cube.common.projectcreation.structure.common.MCUMultiLinkerEnabledProjectNature;

import java.util.ArrayList;
import java.util.List;

public class AppSProject extends ProjectStructureNatureAbstract {

    public static final String NATURE_ID = "com.st.stm32cube.ide.mcu.MCUAppSProjectNature";
    public static final String APPS = "AppS";
    public static final String PROJECT_NAME= "AppliSecure";

    public String name;
    /**
     * Keeps insertion order and allows duplicates, so each add appends one more entry.
     */
    private List<String> list_enabled_natures = new ArrayList<String>();
	/**
	 * Starts false and changes only through setIsSecure.
	 */
	private boolean isSecure;

    public AppSProject() {
        super();
        this.name = APPS;
        addEnabledNatures(MCUIsSecureRefProjectNature.NATURE_ID);
        addEnabledNatures(MCUMultiLinkerEnabledProjectNature.NATURE_ID);
        addEnabledNatures(MCUBootModeEnabledProjectNature.NATURE_ID);
    }

    /**
     * Calls the base constructor instead of this(), so the list stays empty and none of the three
     * natures from the no-arg constructor are present.
     */
    public AppSProject(String name) {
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

    @Override
    public boolean isSecure() {
        return this.isSecure;
    }

    @Override
    public void setIsSecure(boolean isSecure) {
    	this.isSecure = isSecure;
    }

    @Override
    public void addEnabledNatures(String enabledNature) {
        this.list_enabled_natures.add(enabledNature);
    }
    /**
     * Returns the live list rather than a copy, so callers' add and remove calls change this
     * project's state.
     */
    @Override
    public List<String> getEnabledNatures() {
       return this.list_enabled_natures;
    }
}
