package com.st.stm32cube.common.projectcreation.core;

import com.st.stm32cube.common.logger.MCULoggerPlugin;
import com.st.stm32cube.common.projectcreation.MCUProjectCreationPlugin;
import com.st.stm32cube.common.projectcreation.UiMessages;
import com.st.stm32cube.common.utils.files.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.internal.core.pdom.indexer.IndexerPreferences;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.internal.resources.LinkDescription;
import org.eclipse.core.internal.resources.PathVariableUtil;
import org.eclipse.core.internal.resources.Project;
import org.eclipse.core.internal.resources.ProjectDescription;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

/**
 * Utility class which contains recurrent project creation operations.
 */
public class ProjectUtilities {

  /**
   * Associates the input project (IProject) with the expected natures associated with the desired language.
   *
   * @param project
   *          IProject to use for nature association.
   * @param projectLanguage
   *          Language expected for the project.
   * @throws CoreException
   */
  public static void setProjectLanguage(IProject project, ProjectLanguageEnum projectLanguage) throws CoreException {
    // Choosing C also removes the C++ nature; C++ projects carry both natures.
    if (ProjectLanguageEnum.C.equals(projectLanguage)) {
      ProjectUtilities.setProjectNature(project, ProjectLanguageEnum.C.getNatureId(), true);
      ProjectUtilities.setProjectNature(project, ProjectLanguageEnum.CPP.getNatureId(), false);
    }
    else if (ProjectLanguageEnum.CPP.equals(projectLanguage)) {
      ProjectUtilities.setProjectNature(project, ProjectLanguageEnum.C.getNatureId(), true);
      ProjectUtilities.setProjectNature(project, ProjectLanguageEnum.CPP.getNatureId(), true);
    }
    else {
      throw new CoreException(
          new Status(IStatus.ERROR, MCUProjectCreationPlugin.getUniqueIdentifier(),
              String.format(UiMessages.ProjectSetup_NonSupportedLanguage_Error_Text, projectLanguage)));
    }
  }

  /**
   * Retrieves the language of the input project (IProject) from its natures.
   *
   * @param project
   *          IProject to inspect.
   * @return the corresponding ProjectLanguageEnum, or null if the project has no C nature.
   */
  public static ProjectLanguageEnum getProjectLanguage(IProject project) {
    ProjectLanguageEnum lang = null;

    try {
      // The C nature is required for any answer; a project with only the C++ nature yields null.
      if(project.getNature(ProjectLanguageEnum.C.getNatureId())==null)
        return null;

      lang = ProjectLanguageEnum.C;
      if(project.getNature(ProjectLanguageEnum.CPP.getNatureId())!=null) {
        lang = ProjectLanguageEnum.CPP;
      }

    } catch (CoreException e) {
      // After a failure, the result reflects the natures read so far: null if the first lookup
      // failed, C if only the second one did.
      MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), e);
    }

    return lang;
  }

  /**
   * Retrieves the language of the project owning the input configuration (IConfiguration).
   *
   * @param config
   *          IConfiguration
   * @return the corresponding ProjectLanguageEnum
   */
  public static ProjectLanguageEnum getProjectLanguage(IConfiguration config) {
    IResource owner = config.getManagedProject().getOwner();

    if(owner instanceof IProject) {
      return getProjectLanguage((IProject)owner);
    }

    MCULoggerPlugin.logErrorMessage(MCUProjectCreationPlugin.getUniqueIdentifier(), "owner not instance of IProject: "+owner.getClass());
    return null;
  }


  /**
   * Add the desired project (IProject) nature to the input project.
   *
   * @param project
   *          IProject to use for nature update.
   * @param projectNature
   *          Project nature to be added.
   * @throws CoreException
   */
  public static void setProjectNature(final IProject project, final String projectNature) throws CoreException {
    setProjectNature(project, projectNature, true);
  }

  /**
   * Check if a nature is associated to a project
   *
   * @param project
   *          IProject to inspect.
   * @param projectNature
   *          Project nature to look for.
   * @return true if the nature is associated to the project
   * @throws CoreException
   */
  public static boolean hasProjectNature(final IProject project, final String projectNature)
      throws CoreException {
    if (project == null) {
      // error
      throw new CoreException(
          new Status(IStatus.ERROR, MCUProjectCreationPlugin.getUniqueIdentifier(),
              UiMessages.ProjectSetup_NullProject_Error_Text));
    }
    if (projectNature == null || projectNature.isEmpty()) {
      // error
      throw new CoreException(
          new Status(IStatus.ERROR, MCUProjectCreationPlugin.getUniqueIdentifier(),
              UiMessages.ProjectSetup_InvalidProjectNature_Error_Text));
    }
    try {
      final IProjectDescription description = project.getDescription();
      for(final String nature : description.getNatureIds()){
    	  // Nature ids are compared ignoring case here, while removeElement matches them exactly.
    	  if(nature.equalsIgnoreCase(projectNature)){
    		  return true;
    	  }
      }
    } catch (final CoreException e) {
      throw e;
    }

    return false;
  }

  /**
   * Check if a nature is associated to a project
   *
   * @param dotProjectFile
   *          .project file describing the project.
   * @param projectNature
   *          Project nature to look for.
   * @return true if the nature is associated to the project
   * @throws CoreException
   */
  public static boolean hasProjectNature(final File dotProjectFile, final String projectNature)
      throws CoreException {
    if (dotProjectFile != null && dotProjectFile.exists() && dotProjectFile.canRead()) {
  	  final IProjectDescription description = ResourcesPlugin.getWorkspace()
  			  .loadProjectDescription(new Path(dotProjectFile.getAbsolutePath()));
  	  for(final String nature : description.getNatureIds()){
  		  if(nature.equalsIgnoreCase(projectNature)){
  			  return true;
  		  }
  	  }
    }
    return false;
  }

  /**
   * Check if one nature is associated to a project
   *
   * @param project
   *          IProject to inspect.
   * @param projectNatures
   *          Project natures to look for.
   * @return true if one nature is associated to the project
   * @throws CoreException
   */
  public static boolean hasProjectNature(final IProject project, final Collection<String> projectNatures)
      throws CoreException {
	  if(projectNatures == null)
		  return false;

	  for(final String projectNature : projectNatures) {
		  if (hasProjectNature(project, projectNature)){
			  return true;
		  }
	  }
	  return false;
  }

  /**
   * Add the desired project (IProject) nature to the input project.
   *
   * @param project
   *          IProject to use for nature update.
   * @param projectNature
   *          Project nature to be added.
   * @param addMode
   *          true for nature insertion, false for nature removal.
   * @throws CoreException
   */
  public static void setProjectNature(final IProject project, final String projectNature, final boolean addMode)
      throws CoreException {
    if (project == null) {
      // error
      throw new CoreException(
          new Status(IStatus.ERROR, MCUProjectCreationPlugin.getUniqueIdentifier(),
              UiMessages.ProjectSetup_NullProject_Error_Text));
    }
    if (projectNature == null || projectNature.isEmpty()) {
      // error
      throw new CoreException(
          new Status(IStatus.ERROR, MCUProjectCreationPlugin.getUniqueIdentifier(),
              UiMessages.ProjectSetup_InvalidProjectNature_Error_Text));
    }
    try {
      final IProjectDescription description = project.getDescription();
      final String[] natures = description.getNatureIds();
      String[] newNatures;
      if (addMode) {
        // Adding does not check for an id that is already present.
        newNatures = new String[natures.length + 1];
        System.arraycopy(natures, 0, newNatures, 0, natures.length);
        newNatures[natures.length] = projectNature;
      } else {
    	newNatures = removeElement(natures, projectNature);
      }
      // The new set is applied only when the workspace accepts it. A rejected set leaves the
      // project unchanged and raises no error.
      final IStatus status = ResourcesPlugin.getWorkspace().validateNatureSet(newNatures);

      // check the status and decide what to do
      if (status.getCode() == IStatus.OK) {
        description.setNatureIds(newNatures);
        project.setDescription(description, null);
      }
    } catch (final CoreException e) {
      throw e;
    }
  }

  /**
   * Removes every entry equal to toRemove, with case-sensitive matching. Callers have already
   * rejected a null or empty id.
   */
  private static String[] removeElement(final String[] input, final String toRemove) {
	ArrayList<String> result = new ArrayList<String>();

	for(final String item : input)
	{
		if(!toRemove.equals(item))
			result.add(item);
	}

    return result.toArray(new String[0]);
  }

  /**
   * Resolve the desired project location (see {@link IProject#getLocation}) based on optional input one.
   *
   * @param projectLocation
   *          Optional input project location.
   * @return Optional project location (i.e. null if using Eclipse default workspace location).
   */
  public static String getProjectLocation(final String projectLocation) {
    String resolvedLocation = projectLocation;

    // Manage specific case where project location is workspace location:
    // IProject handles workspace as a specific location keyword rather
    // than, as expected, the location itself...
    if (resolvedLocation != null
        && new File(resolvedLocation).equals(ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile())) {
      resolvedLocation = null;
    }

    return resolvedLocation;
  }

  /**
   * Resolve the desired project location (see {@link IProject#getLocation}) based on optional input one.
   *
   * @param projectLocation
   *          Optional input project location.
   * @return URI of the optional project location (i.e. null if using Eclipse default workspace location).
   * @throws URISyntaxException
   */
  public static URI getProjectLocationURI(final String projectLocation) throws URISyntaxException {
    final String resolvedLocation = getProjectLocation(projectLocation);
    return resolvedLocation == null ? null : new File(resolvedLocation).toURI();
  }

  /**
   * Performs the project name validity check against the desired name consistency.
   *
   * @param projectName
   *          Name of the project to validate.
   * @return Resulting status of the validation test (based on {@link IStatus#ERROR}).
   */
  public static IStatus checkProjectNameValidity(final String projectName) {
    // projectName must be non-null. The checks run in order: empty, then the allowed characters
    // (letters, digits, '.', ' ', '_', '-'), then trailing and leading blanks. For example, "app "
    // fails the trailing check, and " app" fails the leading one.
    String errorMsg = null;

    // Empty
    if (projectName.isEmpty()) {
      errorMsg = UiMessages.ProjectSetup_ProjectName_EmptyName_Error_Text;
    }
    else if (!projectName.matches("^[a-zA-Z. 0-9_-]*$")) {
      errorMsg = UiMessages.ProjectSetup_ProjectName_UnSupportedCharacter_Error_Text;
    }
    else if (projectName.matches(".+\\s+$")) {
      errorMsg = UiMessages.ProjectSetup_ProjectName_ExtraEndingBlankChars_Error_Text;
    }
    else if (projectName.matches("^\\s.+$")) {
      errorMsg = UiMessages.ProjectSetup_ProjectName_ExtraStartingBlankChars_Error_Text;
    }
    else {
      // The first workspace project matching either exactly or ignoring case decides the message,
      // so "blinky" against an existing "Blinky" gets the case-only message.
      for (final IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
        if (project.getName().equals(projectName)) {
          errorMsg = UiMessages.ProjectSetup_ProjectName_ExistingAlready_Error_Text;
          break;
        }
        if (project.getName().equalsIgnoreCase(projectName)) {
          errorMsg = UiMessages.ProjectSetup_ProjectName_ExistingAlreadyButNotSameCase_Error_Text;
          break;
        }
      }
    }

    // Result
    if (errorMsg != null) {
      return new Status(IStatus.ERROR, MCUProjectCreationPlugin.getUniqueIdentifier(), errorMsg);
    }
    return new Status(IStatus.OK, MCUProjectCreationPlugin.getUniqueIdentifier(), null);
  }

  /**
   * Performs the project location validity check against the desired name and location consistencies.
   * Non-empty locations are rejected.
   *
   * @param projectLocation
   *          Path of the project location (or null if using Eclipse default workspace location).
   * @param projectName
   *          Name of the project to validate.
   * @return Resulting status of the validation test (based on {@link IStatus#ERROR} and {@link IStatus#WARNING}).
   */
  public static IStatus checkProjectLocationValidity(final String projectLocation, final String projectName) {
    return checkProjectLocationValidity(projectLocation, projectName, true);
  }

  /**
   * Performs the project location validity check against the desired name and location consistencies.
   *
   * @param projectLocation
   *          Path of the project location (or null if using Eclipse default workspace location).
   * @param projectName
   *          Name of the project to validate.
   * @param failOnNonEmptyRepository
   *          if true, non-empty folder are not accepted.
   * @return Resulting status of the validation test (based on {@link IStatus#ERROR} and {@link IStatus#WARNING}).
   */
  public static IStatus checkProjectLocationValidity(final String projectLocation,
                                                     final String projectName,
                                                     boolean failOnNonEmptyRepository) {
    // An invalid name is reported before any location check is made.
    final IStatus projectNameValidityStatus = checkProjectNameValidity(projectName);
    if (!projectNameValidityStatus.isOK()) {
      return projectNameValidityStatus;
    }

    final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    final String resolvedLocation = getProjectLocation(projectLocation);

    String errorMsg = null;
    String warningMsg = null;

    // Check location integrity
    try {
      final URI projectLocationURI = getProjectLocationURI(projectLocation);
      final IStatus status = ResourcesPlugin.getWorkspace().validateProjectLocationURI(project, projectLocationURI);

      if (!status.isOK()) {
        errorMsg = status.getMessage();
      }
    } catch (final URISyntaxException e) {
      errorMsg = UiMessages.ProjectSetup_ProjectLocation_InvalidPath_Error_Text;
    }

    // For the default location, an existing folder named after the project yields only a warning.
    if (resolvedLocation == null && errorMsg == null && warningMsg == null && project != null) {
      final IPath wsLoc = ResourcesPlugin.getWorkspace().getRoot().getLocation();
      final IPath projLoc = wsLoc.append(projectName);
      final File directory = projLoc.toFile();
      if (directory != null && directory.exists()) {
        warningMsg = UiMessages.ProjectSetup_ProjectLocation_DirectoryAlreadyExisting_Warning_Text;
      }
    }

    // Specific check in case of external location
    if (errorMsg == null && ((resolvedLocation == null && projectLocation != null) || projectLocation != null)) {
      final File location;
      if (resolvedLocation == null) {
        location = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(projectName).toFile();
      } else {
        location = new File(resolvedLocation);
      }

      // Check project location details to not break Eclipse integrity
      if (location.exists()) {
        if (!location.isDirectory()) {
          // Directory may exist but should be one
          errorMsg = UiMessages.ProjectSetup_ProjectLocation_NonDirectory_Error_Text;
        }
        else if (!location.canWrite()) {
          // Directory should be writable
          errorMsg = UiMessages.ProjectSetup_ProjectLocation_ReadOnly_Error_Text;
        }
        else if (location.listFiles().length != 0) {
          // Directory should be empty
          if (failOnNonEmptyRepository)
            errorMsg = UiMessages.ProjectSetup_ProjectLocation_NonEmpty_Error_Text;
          else
            warningMsg = UiMessages.ProjectSetup_ProjectLocation_DirectoryAlreadyExisting_Warning_Text;
        }
      }
    }

    // Result
    if (errorMsg != null) {
      return new Status(IStatus.ERROR, MCUProjectCreationPlugin.getUniqueIdentifier(), errorMsg);
    } else if (warningMsg != null) {
      return new Status(IStatus.WARNING, MCUProjectCreationPlugin.getUniqueIdentifier(), warningMsg);
    }
    return new Status(IStatus.OK, MCUProjectCreationPlugin.getUniqueIdentifier(), null);
  }

  /**
   * Create or retrieve the project based on its name, in the workspace default location.
   *
   * @throws CoreException
   */
  public static IProject getProject(final String projectName) throws CoreException {
    return getProject(null, projectName);
  }

  /**
   * Retrieve the project described by the .project file of the input directory.
   * The project is not created if missing.
   *
   * @throws CoreException
   */
  public static IProject getProject(final File directory) throws CoreException {
	IProject project = null;
	if(directory != null && directory.exists() && directory.isDirectory()) {
		final File dotProjectFile = getDotProjectFile(directory);
		if(dotProjectFile != null) {
			final String projectName = getProjectName(dotProjectFile);
			if(projectName != null && !projectName.isEmpty()) {
				project = getProject(directory.getAbsolutePath(), projectName, false);
			}
		}
	}

	return project;
  }

  /**
   * Create or retrieve the project based on its location and name.
   *
   * @throws CoreException
   */
  public static IProject getProject(final String projectLocation, final String projectName) throws CoreException {
    return getProject(projectLocation,projectName,true);
  }

  /**
   * Create (if allowed) or retrieve the project based on its location and name, and open it.
   *
   * @throws CoreException
   */
  public static IProject getProject(final String projectLocation, final String projectName, final boolean createIfMissing) throws CoreException {
    String resolvedLocation = projectLocation;

    // Manage specific case where project location is workspace location:
    // IProject handles workspace as a specific location keyword rather
    // than, as expected, the location itself...
    if (resolvedLocation != null
        && new File(resolvedLocation).equals(ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile())) {
      resolvedLocation = null;
    }

    final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

    // Without creation, the bare handle is returned unopened and projectLocation is ignored.
    if (!project.exists() && !createIfMissing) { //we return the project and leave the caller manage all the opening stuff
    	return project;
    }

    // Create the project
    if (!project.exists()) {
      if (resolvedLocation == null) {
        // Create on default workspace location
        project.create(null);
      } else {
        // Create on custom location
        final IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(project.getName());
        description.setLocation(new Path(resolvedLocation));
        project.create(description, IResource.NONE, null);
      }
    }

    // open the project
    if (!project.isOpen()) {
      // With BACKGROUND_REFRESH, the call can return before the project contents are fully
      // refreshed.
      project.open(IResource.BACKGROUND_REFRESH, null);
    }

    return project;
  }

  /**
   * Convert the input project (IProject) to a CDT project
   *
   * @param project
   *          Project to convert.
   * @param monitor
   *          Progress monitor for progression display
   * @throws CoreException
   */
  public static IProject convertToCDTProject(final IProject project, final IProgressMonitor monitor)
      throws CoreException {
    return CCorePlugin.getDefault().createCDTProject(project.getDescription(), project, monitor);
  }

  private static void setIndexer(final IProject project, final boolean enable, final int mode) {
    final ICProject cProject = CCorePlugin.getDefault().getCoreModel().getCModel().getCProject(project.getName());
    final String defaultIndexer = CCorePlugin.getIndexManager().getDefaultIndexerId();

    if (cProject != null) {
      // The default indexer id is read and written back unchanged. A disabled project gets the
      // null indexer instead.
      CCorePlugin.getIndexManager().setDefaultIndexerId(defaultIndexer);
      CCorePlugin.getIndexManager().setIndexerId(cProject, enable ? defaultIndexer : CCorePlugin.NULL_INDEXER_ID);

      if(enable){
        IndexerPreferences.setScope(project, mode);

        // The unused-header property is written only for mode 1, and under that same scope. Mode
        // is ignored when disabling.
        if(mode == 1){
          final Properties props = IndexerPreferences.getProperties(project);

          props.setProperty("indexUnusedHeadersWithDefaultLang", "false");
          IndexerPreferences.setProperties(project, mode, props);
        }
      }
    }
  }

  /**
   * Enable Indexer for the input project.
   *
   * @param project
   *          Project to use for Indexer enabling.
   * @param mode
   *          Indexer preferences scope.
   */
  public static void enableIndexer(final IProject project, int mode) {
    setIndexer(project, true, mode);
  }

  /**
   * Disable Indexer for the input project.
   *
   * @param project
   *          Project to use for Indexer disabling.
   */
  public static void disableIndexer(final IProject project) {
    setIndexer(project, false, 0);
  }

  /**
   * Add a File resource destination to the input project as a linked resource.
   *
   * @param project
   *          Project to Use for resource linking.
   * @param srcFile
   *          Source file or directory to link.
   * @param dest
   *          Destination file to link in the project.
   * @throws CoreException
   */
  public static void addProjectLinkedFileResource(final IProject project, final File srcFile, final String dest)
      throws CoreException {
    addProjectLinkedFileResource(project, srcFile, dest, false);
  }

  /**
   * Add a File resource destination to the input project as a linked resource.
   *
   * @param project
   *          Project to Use for resource linking.
   * @param srcFile
   *          Source file or directory to link.
   * @param dest
   *          Destination file to link in the project.
   * @param force
   *          if true and an existing link has been found at the destination
   *          then it will be removed and replaced by the new link;
   *          if false, the new link will not be created if a resource exists at the specified location
   * @throws CoreException
   */
  public static void addProjectLinkedFileResource(
		  final IProject project,
		  final File srcFile,
		  final String dest,
		  final boolean force)
      throws CoreException {
    if (srcFile == null || dest == null) {
      // Nothing to do
      return;
    }

    try {
      IResource folder;
      if (srcFile.isDirectory()) {
        folder = project.getFolder(dest);
      } else {
        folder = project.getFile(dest);
      }

      // An existing plain resource is never replaced. An existing link is kept unless force is
      // true, in which case it is deleted and recreated below.
      if (folder.exists() && (! force || !folder.isLinked())) {
        // Do nothing.
        return;
      }else if(folder.exists() && folder.isLinked()){
    	  folder.delete(true,null);
      }

      // Retrieve relative path variables
      final IWorkspace workspace = ResourcesPlugin.getWorkspace();
      final IPathVariableManager pathMan = workspace.getPathVariableManager();

      final String name = "PROJECT_LOC";
      final String value = project.getLocation().toOSString();

      // Check path variable integrity
      if (!pathMan.validateName(name).isOK() || !pathMan.validateValue(new Path(value)).isOK()) {
        // Error on path variables
        throw new CoreException(new Status(IStatus.ERROR, MCUProjectCreationPlugin.getUniqueIdentifier(),
            UiMessages.ProjectSetup_InvalidProjectRelativeVarSetup_Error_Text));
      }

      // PROJECT_LOC is set on the workspace path variable manager, so the value from the most
      // recent call wins. The link source below is stored relative to it, e.g.
      // "PROJECT_LOC/../Drivers", which keeps the link portable when the workspace moves.
      pathMan.setURIValue(name, new File(value).toURI());

      // Convert the project path to relative to enable portable link integration
      final IPath source =
          PathVariableUtil.convertToRelative(pathMan, new Path(srcFile.getAbsolutePath()), project, true, name);

      // special case: if a directory needs to be linked to its origin,
      // use resource hierarchy creation only.
      if (srcFile.equals(new File(dest))) {
        final IFolder newFolder = project.getFolder(new File(dest).getPath());
        createProjectFolder(project, newFolder);
        return;
      }

      // Create the parent structure if it is not existing in the project.
      if (new File(dest).getParentFile() != null) {
        createProjectFolder(project, project.getFolder(new File(dest).getParentFile().getPath()));
      }

      // Validate the link location; warnings are tolerated.
      final IStatus status = project.getWorkspace().validateLinkLocation(folder, source);

      // Any non-OK severity other than WARNING aborts, so overlap warnings from
      // validateLinkLocation still allow the link.
      if (!status.isOK() && status.getSeverity() != IStatus.WARNING) {
        // Linking error detected (warning is tolerated). throw exception with the detail
        // (conflict raised).
        throw new CoreException(status);
      }

      Exception e = null;
      boolean isLinkProcessSuccessfull = false;

      // Retry the linking up to 10 times.
      int linkingAttempts = 10;

      // This makes at most 10 attempts with no pause between them. REPLACE lets a later attempt
      // overwrite a partly created link, and ALLOW_MISSING_LOCAL lets the source be absent on
      // disk. Each failure is logged as a warning.
      while (!isLinkProcessSuccessfull && linkingAttempts > 0) {
        try {
          if (folder instanceof IFolder) {
            ((IFolder) folder).createLink(source, IResource.ALLOW_MISSING_LOCAL | IResource.REPLACE, null);
          } else if (folder instanceof IFile) {
            ((IFile) folder).createLink(source, IResource.ALLOW_MISSING_LOCAL | IResource.REPLACE, null);
          }

          isLinkProcessSuccessfull = true;
        } catch (final Exception ex) {
          e = ex;
          MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(),
              new CoreException(new Status(IStatus.WARNING, MCUProjectCreationPlugin.getUniqueIdentifier(),
                  String.format(UiMessages.ProjectSetup_ResourceLinking_NewAttempt_Info_Text, source.toOSString(), dest, project.getName()))));
        }
        linkingAttempts--;
      }

      // e is set whenever at least one attempt failed. The thrown error carries only the last
      // exception's message; success after retries is logged at INFO level.
      if (e != null) {
        if (!isLinkProcessSuccessfull) {
          final CoreException linkingError = new CoreException(new Status(IStatus.ERROR, MCUProjectCreationPlugin.getUniqueIdentifier(),
                  String.format(UiMessages.ProjectSetup_ResourceLinking_FailingOnMultipleAttempt_Error_Text, e.getMessage(),
                      source.toOSString(), dest, project.getName())));
          MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), linkingError);
          throw linkingError;
        } else {
          MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(),
              new CoreException(new Status(IStatus.INFO, MCUProjectCreationPlugin.getUniqueIdentifier(),
                  String.format(UiMessages.ProjectSetup_ResourceLinking_SucceddingOnMultipleAttempt_Info_Text, source.toOSString(),
                      dest, project.getName()))));
        }
      }

    } catch (final CoreException e) {
      // A CoreException without a message is rethrown with the generic linking text, keeping the
      // original severity and plugin id. The retry error above always has a message, so it passes
      // through unchanged.
      if (e.getMessage() != null && !e.getMessage().isEmpty()) {
        throw e;
      } else {
        throw new CoreException(new Status(e.getStatus().getSeverity(), e.getStatus().getPlugin(),
            String.format(UiMessages.ProjectSetup_ResourceLinking_Error_Text, srcFile.getPath(), dest, project.getName())));
      }
    }
  }

  /**
   * remove the linked resource from the project
   *
   * @param project
   *          the project that contains the linked file
   * @param uselessFile
   *          the file to try to remove
   * @param doProjectRefesh
   *            true if the project must be refresh;
   */
  public static void removeProjectLinkedResource(IProject project, File uselessFile, final boolean doProjectRefesh) throws CoreException{
	  if(uselessFile == null) {
		  return;
	  }

	  boolean linkRemoved = false;

	  for(IFile uselessFileResource : FileUtils.findFilesRecursively(project, uselessFile.getName())){
		  // Only linked files whose resolved location equals uselessFile are removed. The match is
		  // by name first, then by File equality of the location.
		  if (uselessFileResource != null && uselessFileResource.exists() && uselessFileResource.isLinked() && uselessFileResource.getLocation().toFile().equals(uselessFile)){
			  final File destination = new File(project.getLocation().toFile(), uselessFileResource.getProjectRelativePath().toOSString());

			  // A real file at the link's project path takes precedence, so the link is left alone
			  // in that case.
			  if(!destination.exists()){
				  uselessFileResource.delete(true, new NullProgressMonitor());
				  doRefresh(project, doProjectRefesh);
				  removeOrphanFolderResources(project, uselessFileResource, doProjectRefesh);
				  linkRemoved = true;
			  }
		  }
	  }

	  // The fallback casts to the internal Project class, so project must be the workspace's own
	  // implementation. Every link whose resolved path ends with uselessFile's path is deleted;
	  // Pattern.quote keeps characters such as '.' or '\' literal in the suffix match.
	  if(!linkRemoved){
		  // fall back to the links of the project description
		  Map<IPath, IResource> links = findLinks((Project)project);
		  if(links!=null){
			  for(IPath pathUri : links.keySet()){
				  boolean matchPath = pathUri.toFile().getPath().matches(".*"+Pattern.quote(uselessFile.getPath())+"$");
				  if(matchPath){
					  links.get(pathUri).delete(true, null);
					  doRefresh(project, doProjectRefesh);
					  removeOrphanFolderResources(project, links.get(pathUri), doProjectRefesh);
				  }
			  }
		  }
	  }

  }

  private static void removeOrphanFolderResources(IProject project, IResource uselessChild, final boolean doProjectRefesh) throws CoreException{
	  IContainer parent = uselessChild.getParent();
	  // The walk climbs only through non-linked folders. It stops at the project, at a linked
	  // folder, or at the first folder that is non-empty either in the workspace or on disk.
	  while(parent != null && ! parent.isLinked() && parent instanceof IFolder){
		  IFolder folder = (IFolder) parent;
		  if(folder.members().length == 0 && new File(folder.getLocation().toOSString()).listFiles().length == 0){
			  parent = folder.getParent();
			  deleteResource(folder, doProjectRefesh);
		  }else{
			  break;
		  }
	  }
	  doRefresh(project, doProjectRefesh);
  }

  private static void deleteResource(final IFolder folder, final boolean doProjectRefesh) {
	  // Creating a Shell and a ProgressMonitorDialog requires the SWT UI thread. Failures here are
	  // only printed, so the orphan walk in the caller continues regardless.
	  final Shell shell = new Shell();
	  try {
		  new ProgressMonitorDialog(shell).run(true, true, new IRunnableWithProgress() {
			  @Override
			  public void run(IProgressMonitor monitor) {
				  monitor.beginTask("Deleting folder...", IProgressMonitor.UNKNOWN);
				  try {
					  ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
						  @Override
						  public void run(IProgressMonitor wMonitor) throws CoreException {
							  if (folder.exists()) {
								  // force true and keepHistory false: the folder is removed even
								  // if it is out of sync with the disk, and no local history is
								  // kept.
								  folder.delete(true, false, wMonitor);
							  }
						  }
					  }, monitor);
				  } catch (CoreException e1) {
					  e1.printStackTrace();
				  }
				  monitor.done();
			  }
		  });
		  System.out.println("Folder is 100% deleted. Moving on!"); //$NON-NLS-1$
	  } catch (Exception e) {
		  e.printStackTrace();
	  } finally {
		  shell.dispose();
	  }
  }

  public static void removeProjectOrphanLinkResources(IProject project, final boolean doProjectRefesh) throws CoreException{
	  ProjectRessourceVisitor projectRessourceVisitor = new ProjectRessourceVisitor();
	  for(IResource resource: projectRessourceVisitor.getResources(project).values()){
		  // Only links whose target no longer exists on disk are removed; each removal can also
		  // clear the now-empty parent folders.
		  if(resource.isLinked() && !resource.getLocation().toFile().exists()){
			  resource.delete(true, new NullProgressMonitor());
			  removeOrphanFolderResources(project, resource, doProjectRefesh);
		  }
	  }
  }

  /**
   * This visitor walks the whole workspace root but keeps only resources of the given project.
   * Virtual resources are skipped because they have no location. Entries are keyed by on-disk
   * location, so two resources sharing a location collapse into one. The map is reused across
   * calls, which is why a new visitor is created for each use.
   */
  private static class ProjectRessourceVisitor implements IResourceVisitor{

	private IProject project;
	private Map<File,IResource> resourceMap = new HashMap<>();

	public boolean visit(IResource resource) {
		if(project.equals(resource.getProject())){
			if(!resource.isVirtual()){
				this.resourceMap.put(new File(resource.getLocation().toOSString()),resource);
			}
		}
		return true;
	}

	public Map<File,IResource> getResources(IProject project) throws CoreException{
		this.project = project;
		ResourcesPlugin.getWorkspace().getRoot().accept(this);
		return this.resourceMap;
	}

  }

  private static void doRefresh(IProject project, final boolean doProjectRefesh) throws CoreException{
	 if(doProjectRefesh){
		 project.refreshLocal(IResource.DEPTH_INFINITE, null);
	 }
  }

  /**
   * Recursively create a folder based on a folder pass to the method
   *
   * @param project
   *          Project where the module will be created
   * @param folder
   *          Data structure that must be created
   */
  private static void createProjectFolder(final IProject project, final IFolder folder) throws CoreException {
    // Acts only when the folder is missing on disk or is a link. Deleting a linked resource
    // removes the link but not its target, and a real folder is then created in its place. Parents
    // are handled first by recursion, and the project is refreshed after each level.
    if (folder != null && (!new File(project.getLocation().toOSString(), folder.getProjectRelativePath().toOSString()).exists() || folder.isLinked())) {
      // If the folder is a linked resource, replace it by a true folder resource to ensure
      // consistency
      if (folder.isLinked()) {
        folder.delete(false, null);
      }

      final IContainer parent = folder.getParent();
      if (parent instanceof IFolder) {
        createProjectFolder(project, (IFolder) parent);
      }
      if (!folder.getLocation().toFile().exists()) {
        folder.create(false, true, null);
      }
      project.refreshLocal(IResource.DEPTH_INFINITE, null);
    }
  }

  public static File getDotProjectFile(final File projectRepository){
	  if(projectRepository == null)
		  return null;

	  if(projectRepository.exists() && projectRepository.isDirectory()){
		  final File projectFile = new File(projectRepository, ".project");
		  if(projectFile != null && projectFile.exists() && projectFile.canRead()){
			  return projectFile;
		  }
	  }

	  return null;
  }

  public static String getProjectName(final File dotProjectFile){
	  if(dotProjectFile == null)
		  return null;

	  if (!dotProjectFile.exists()||!dotProjectFile.isFile()||!dotProjectFile.canRead()) {
		  return null;
      }
      IProject project = null;
      String projectName = null;
      try {
		  final IProjectDescription description = ResourcesPlugin.getWorkspace().loadProjectDescription(new Path(dotProjectFile.getAbsolutePath()));
        // The name is taken from the parsed description. A parse failure is logged and gives null.
        project = ResourcesPlugin.getWorkspace().getRoot().getProject(description.getName());
        projectName = project.getName();
      } catch (CoreException e) {
        MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), e);
        projectName = null;
      }

      return projectName;
  }

  /**
   * Delete project if possible.
   *
   * @param project
   *          IProject to delete.
   * @param abortIfSourceControled
   *          true if the deletion should be aborted if source control content is detected.
   * @return false if an error occurred while deleting the project, true otherwise.
   */
  public static boolean deleteProject(final IProject project, boolean abortIfSourceControled) {
    if (project.exists()) {
      try {
        // When deleteProjectContent aborts because of source control, the project is left in place
        // and this method still returns true.
        if(deleteProjectContent(project, abortIfSourceControled, false))
        {
          project.delete(true, new NullProgressMonitor());
        }
      } catch (CoreException e) {
        MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), e);
        return false;
      }
    }

    return true;
  }

  /**
   * Delete project content.
   *
   * @param project
   *          IProject to delete the contents.
   * @param abortIfSourceControled
   *          true if the deletion should be aborted if source control content is detected.
   * @param preserveSourceControlRepo
   *          true to keep source control directories.
   * @param preservedFilesName
   *          names of the files to keep.
   * @return false if the deletion was aborted because of source control content, true otherwise.
   */
  public static boolean deleteProjectContent(
        final IProject project,
        final boolean abortIfSourceControled,
        boolean preserveSourceControlRepo,
        String... preservedFilesName)
  {
    if (project.exists()) {
      try {
        project.refreshLocal(IResource.DEPTH_INFINITE, null);
      } catch (CoreException e) {
        // Silent errors if any.
        MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), e);
      }

      File files[] = null;
      try {
        files = project.getLocation().toFile().listFiles(new FileFilter() {
          public boolean accept(File pathName) {
            // Names are matched with contains, so a top-level directory such as "my.github" is
            // also treated as source control. Only direct children of the project folder are
            // checked; a ".git" nested deeper is deleted along with its parent.
            if (pathName.isDirectory()
                && (pathName.getName().contains(".git")
                    || pathName.getName().contains("CVS")
                    || pathName.getName().contains("CVSROOT")
                    || pathName.getName().contains(".hg")
                    || pathName.getName().contains(".svn"))) {
              if(abortIfSourceControled)
              {
                // Throwing from the filter is the only way to stop listFiles part way. The
                // SecurityException is caught below and turned into a false return, so nothing is
                // deleted when any source control directory is present.
                throw new SecurityException();
              }
              if(preserveSourceControlRepo)
              {
                return false;
              }
            }

            //Need to preserve the .project file to reopen the project
            if (pathName.isFile() && pathName.getName().contains(".project"))
            	return false;

            for(String preservedName : preservedFilesName)
            {
            	if (pathName.isFile() && pathName.getName().equals(preservedName))
            		return false;
            }

            return true;
          }
        });
      }
      catch(SecurityException e)
      {
        return false;
      }

      if (files != null) {
        for(final File file : files)
        {
          if(file.exists())
          {
            try {
              FileUtils.delete(file.toPath());
            } catch (IOException e) {
              // Silent errors if any
              MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), e);
            }
          }
        }

        // Closing and reopening after the refresh makes the workspace reread the trimmed folder.
        // This runs only when the folder could be listed; a project with no listable location
        // deletes nothing and still returns true.
        try {
          project.refreshLocal(IResource.DEPTH_INFINITE, null);
          project.close(null);
          project.open(null);
        } catch (CoreException e) {
          // Silent errors if any
          MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), e);
        }
      }
    }

    return true;
  }

  public static IProject getRootProjectFromChild(IProject project, Collection<String> rootProjectNatures){
	  IProject parentProject = project;

	  // This walks up the file system, one parent directory at a time, looking for a .project
	  // file, and returns the first project carrying any of the given natures. If no ancestor
	  // directory holds a .project, the last project reached is returned. Handles come from
	  // getProject(..., false), so a returned project may not exist.
	  while(parentProject != null && parentProject.exists()){

		  try {
			if(hasProjectNature(parentProject, rootProjectNatures)){
				  return parentProject;
			  }
		} catch (CoreException e) {
			MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), e);
			parentProject = null;
			break;
		}

		  File parentProjectRepository = parentProject.getLocation().toFile().getParentFile();

		  File parentProjectFile = getDotProjectFile(parentProjectRepository);
		  if(parentProjectFile == null)
			  break;

		  String parentProjectName = getProjectName(parentProjectFile);
		  if(parentProjectName != null){
			  try {
				parentProject = getProject(parentProjectRepository.getAbsolutePath(), parentProjectName, false);
			} catch (CoreException e) {
				MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), e);
				parentProject = null;
			}
		  }else{
			  break;
		  }
	  }

	  return parentProject;
  }



  public static String getProjectNameFromDotprojectFile(String path) {


	  java.nio.file.Path dotProjectFilePath = Paths.get(path);
	  String dotprojectProjectName = null;
	  try {
		  if (dotProjectFilePath != null) {
			  try (BufferedReader in = new BufferedReader(new FileReader(dotProjectFilePath.toString()))) {
				  String line = in.readLine();
				  while (line != null) {
					  // This reads lines and takes the first line containing "<name>", which in a
					  // .project file is the top-level project name. For example,
					  // "\t<name>Blinky</name>" gives "Blinky". The opening and closing tags must
					  // be on the same line.
					  if (line.contains("<name>")) {
						  return line.substring(line.indexOf(">") + 1, line.lastIndexOf("<"));
					  }
					  line = in.readLine();
				  }
			  }
		  }
	  }
	  catch (IOException e) {
		  MCULoggerPlugin.logException(MCUProjectCreationPlugin.getUniqueIdentifier(), e);
	  }
	  return dotprojectProjectName;
  }

  /*
   * Maps the resolved location of each link of the project description to the linked resource.
   */
  public static Map<IPath, IResource> findLinks(Project project) {

	      // This uses internal Eclipse resource classes. It returns null when the description
	      // holds no link map. Each location is resolved through the project's path variables, so
	      // a key like PROJECT_LOC/src becomes an absolute path. The mapped resource is null when
	      // no member exists at the link path.
	      ProjectDescription description = project.internalGetDescription();
	      HashMap<IPath, LinkDescription> linkMap = description.getLinks();
	      if (linkMap == null) {
	            return null;
	      }
	      Map<IPath, IResource> links = null;
	      for (LinkDescription link : linkMap.values()) {
	              // allocate the links map if there are actual links
	              IResource linkresource = project.findMember(link.getProjectRelativePath());
	              if (links == null) {
	                  links = new HashMap<IPath, IResource>();
	              }
	              URI locationURI = link.getLocationURI();
	              locationURI = project.getPathVariableManager().resolveURI(locationURI);
	              links.put(IPath.fromOSString(locationURI.getPath()), linkresource);
	         }
	     return links;
  }

}
