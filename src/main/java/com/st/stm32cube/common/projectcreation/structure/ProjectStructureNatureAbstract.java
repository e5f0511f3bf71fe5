package com.st.stm32cube.common.projectcreation.structure;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * special Nature with projectStructureNature (Appli, App,...) and secure/Not-Secure.
 *
 */
public abstract class ProjectStructureNatureAbstract implements IProjectNature{
	
	/**
	 * Package-private field, normally set through setProject.
	 */
	IProject project;
	
    /**
     * to get the nature Id
     */
	public abstract String getNature();
	

    /**
     * to get the ProjectStructureNature (App, Appli,...)
     */
	public abstract String getName();
	
	

    /**
     * called when the nature has been added to a project
     */
	@Override
	public void configure() throws CoreException {
		//to be reimplemented
		
	}
    /**
     * called when the nature has been removed from a project
     */
	@Override
	public void deconfigure() throws CoreException {
		//to be reimplemented
	}

    /**
     * returns the project the nature is assigned to
     */
	@Override
	public IProject getProject() {
		return project;
	}

	@Override
	public void setProject(IProject project) {
		this.project=project;
	}
	


	/**
	 * Base defaults are not secure and not DTS. The base setters ignore their argument, so a
	 * subclass tracking these must override both getter and setter.
	 */
	public boolean  isSecure() {
		return false;
	}
	
	public boolean  isDTS() {
		return false;
	}

	
	//TODO : to be reviewed
	public void setIsSecure(boolean isSecure) {
		//to be reimplemented	
	}
	
	//TODO : to be reviewed
	public void setIsDTS(boolean isDTS) {
		//to be reimplemented	
	}
	
	//TODO : to be reviewed
	public ProjectStructureNatureAbstract getProjectRef() {
		//to be reimplemented	
		return null;
	}
	
	//TODO : to be reviewed
	public void addEnabledNatures(String enabledNature) {
		//to be reimplemented	
	}
	
	//TODO : to be reviewed
	public List<String> getEnabledNatures(){
		//to be reimplemented	
		return new ArrayList<String>();
	}
	
	public void setProjectName(String folderName) {
		//to be reimplemented
	}

	/**
	 * The base implementation returns an empty string, never null.
	 */
	public String getProjectName() {
		//to be reimplemented
		return "";
	}
	

	
	

}
