/*
 * Builds the set of sub-projects and nature IDs for a bootN6 project from short keys such as AppS,
 * FSBL, ExtMemLoader, AppNS and Appli. For each key it recognizes, the constructor adds the shared
 * enum instance to the active project set and its enabled-nature ID to the nature set. That set
 * always starts with the root bootN6 nature. The constructor also edits the enabled natures of the
 * shared AppS instance, so that state reflects the structure built most recently, not only this
 * object.
 */
package com.st.stm32cube.common.projectcreation.structure.bootN6;

import com.st.stm32cube.common.projectcreation.structure.IProjectStructure;
import com.st.stm32cube.common.projectcreation.structure.ProjectStructureNatureAbstract;
import com.st.stm32cube.common.projectcreation.structure.common.CommonProjectEnum;
import com.st.stm32cube.common.projectcreation.structure.common.ExtMemLoaderProject;
import com.st.stm32cube.common.projectcreation.structure.common.FsblProject;
import com.st.stm32cube.common.projectcreation.structure.common.MCUExtMemLoaderEnabledProjectNature;
import com.st.stm32cube.common.projectcreation.structure.common.MCUFsblEnabledProjectNature;
import com.st.stm32cube.common.projectcreation.structure.common.MCUNonSecureEnabledProjectNature;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BootN6ProjectStructure implements IProjectStructure {

    Set<ProjectStructureNatureAbstract> projects_to_create = new HashSet<>();
    Set<ProjectStructureNatureAbstract> available_projects = new HashSet<>();
    private Set<String> nature_list = new HashSet<String>();
    private String Id = null;

    /**
     * Keys that match no case are ignored. With no keys, the result has no active projects and
     * only the root nature. Repeated keys leave both hash sets unchanged.
     */
    public BootN6ProjectStructure(String... strings) {
        nature_list.add(MCURootBootN6ProjectNature.NATURE_ID);
        // Clears a non-secure nature left on the shared AppS instance by an earlier structure, so
        // it is present afterwards only if AppNS is among the keys. List.remove drops one
        // occurrence.
        BootN6ProjectEnum.AppS.getProjectStructureNature().getEnabledNatures().remove(MCUNonSecureEnabledProjectNature.NATURE_ID);
        for (String s : strings) {
            switch (s) {
            case AppSProject.APPS:
                available_projects.add(BootN6ProjectEnum.AppS.getProjectStructureNature());
                nature_list.add(MCUAppSEnabledProjectNature.NATURE_ID);
                break;
            case FsblProject.FSBL:
                available_projects.add(CommonProjectEnum.FSBL.getProjectStructureNature());
                nature_list.add(MCUFsblEnabledProjectNature.NATURE_ID);
                break;
            case ExtMemLoaderProject.ExtMemLoader:
                available_projects.add(CommonProjectEnum.EXML.getProjectStructureNature());
                nature_list.add(MCUExtMemLoaderEnabledProjectNature.NATURE_ID);
                break;
            case AppNSProject.APPNS:
                available_projects.add(BootN6ProjectEnum.AppNS.getProjectStructureNature());
                nature_list.add(MCUAppNSEnabledProjectNature.NATURE_ID);
                // Tells the shared AppS project that a non-secure partner exists. Each AppNS key
                // appends another copy of this ID.
                BootN6ProjectEnum.AppS.getProjectStructureNature().addEnabledNatures(MCUNonSecureEnabledProjectNature.NATURE_ID);
                break;
            case AppliN6Project.APPLI:
                available_projects.add(BootN6ProjectEnum.Appli.getProjectStructureNature());
                nature_list.add(MCUAppliN6EnabledProjectNature.NATURE_ID);
                break;
            default:
                break;
            }

        }
    }

    /**
     * Hands the keys to the other constructor, then stores the ID that getId returns. Built the
     * other way, getId yields null.
     */
    public BootN6ProjectStructure(String id, String... strings) {
        this(strings);
        this.Id = id;
    }

    @Override
    public void setActiveProjects() {

    }

    @Override
    public Set<ProjectStructureNatureAbstract> getActiveProjects() {
        // Returns the live set built by the constructor rather than a copy.
        return available_projects;
    }

    @Override
    public String getId() {
        return Id;
    }

    @Override
    public Set<String> getNatureSet() {
        return this.nature_list;
    }

    @Override
    public List<String> getAllContexts() {
        // Lists the names of all five sub-projects whichever keys were given, for example AppS,
        // AppNS, Appli, FSBL and ExtMemLoader under their default names. Arrays.asList gives a
        // fixed-size list.
        List<String> contexts = Arrays.asList(BootN6ProjectEnum.AppS.getProjectStructureNature().getName(),
                                              BootN6ProjectEnum.AppNS.getProjectStructureNature().getName(),
                                              BootN6ProjectEnum.Appli.getProjectStructureNature().getName(),
                                              CommonProjectEnum.FSBL.getProjectStructureNature().getName(),
                                              CommonProjectEnum.EXML.getProjectStructureNature().getName());
        return contexts;
    }

}
