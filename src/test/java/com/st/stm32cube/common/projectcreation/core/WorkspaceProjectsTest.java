/*
 * Tests the workspace-level helpers of ProjectUtilities. Project names are validated with one
 * message per rule, and locations are checked both inside the workspace and in external
 * directories. Projects are created or found by name, location or folder, names are read from
 * .project files, and a walk goes up from nested child projects to the one carrying a root nature.
 * Every project created here stays in the workspace of the framework shared by the whole run, so
 * each test uses names of its own.
 */
package com.st.stm32cube.common.projectcreation.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.st.stm32cube.common.projectcreation.EquinoxRunner;
import com.st.stm32cube.common.projectcreation.UiMessages;
import com.st.stm32cube.common.projectcreation.structure.boot.MCURootBootProjectNature;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EquinoxRunner.class)
public class WorkspaceProjectsTest {

	/**
	 * Compares the message before the severity, so a failure shows which text came back.
	 */
	private static void assertStatus(int severity, String message, IStatus status) {
		assertEquals(message, status.getMessage());
		assertEquals(severity, status.getSeverity());
	}

	/**
	 * Creates the directory and writes a minimal project description carrying only the given name,
	 * with empty projects, build spec and natures; returns the .project file.
	 */
	private static File writeDotProject(File directory, String name) throws Exception {
		directory.mkdirs();
		File dotProject = new File(directory, ".project");
		Files.writeString(dotProject.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription>\n\t<name>"
				+ name + "</name>\n\t<comment></comment>\n\t<projects>\n\t</projects>\n\t<buildSpec>\n\t</buildSpec>\n"
				+ "\t<natures>\n\t</natures>\n</projectDescription>\n");
		return dotProject;
	}

	@Test
	public void projectNameChecks() throws Exception {
		// The project Taken is created so that the same name, and the same name in another case,
		// both collide.
		ProjectUtilities.getProject("Taken");
		// Each rule gives its own message: empty name, a path separator, a trailing blank, a
		// leading blank, an existing name, and an existing name in a different case.
		assertStatus(IStatus.ERROR, UiMessages.ProjectSetup_ProjectName_EmptyName_Error_Text, ProjectUtilities.checkProjectNameValidity(""));
		assertStatus(IStatus.ERROR, UiMessages.ProjectSetup_ProjectName_UnSupportedCharacter_Error_Text, ProjectUtilities.checkProjectNameValidity("a/b"));
		assertStatus(IStatus.ERROR, UiMessages.ProjectSetup_ProjectName_ExtraEndingBlankChars_Error_Text, ProjectUtilities.checkProjectNameValidity("name "));
		assertStatus(IStatus.ERROR, UiMessages.ProjectSetup_ProjectName_ExtraStartingBlankChars_Error_Text, ProjectUtilities.checkProjectNameValidity(" name"));
		assertStatus(IStatus.ERROR, UiMessages.ProjectSetup_ProjectName_ExistingAlready_Error_Text, ProjectUtilities.checkProjectNameValidity("Taken"));
		assertStatus(IStatus.ERROR, UiMessages.ProjectSetup_ProjectName_ExistingAlreadyButNotSameCase_Error_Text, ProjectUtilities.checkProjectNameValidity("TAKEN"));
		// Inner spaces, underscore, dot and dash are all accepted.
		assertTrue(ProjectUtilities.checkProjectNameValidity("New project_1.0-a").isOK());
	}

	@Test
	public void projectLocationChecks() throws Exception {
		String workspace = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
		// The workspace root as location means the default location, so neither a path nor a URI
		// is returned.
		assertNull(ProjectUtilities.getProjectLocation(workspace));
		assertNull(ProjectUtilities.getProjectLocationURI(workspace));
		// A null location and the workspace root are both accepted for a new name.
		assertTrue(ProjectUtilities.checkProjectLocationValidity(null, "located").isOK());
		assertTrue(ProjectUtilities.checkProjectLocationValidity(workspace, "located").isOK());
		// A directory that already exists under the workspace with the project's name gives only a
		// warning.
		new File(workspace, "leftover").mkdir();
		assertStatus(IStatus.WARNING, UiMessages.ProjectSetup_ProjectLocation_DirectoryAlreadyExisting_Warning_Text,
				ProjectUtilities.checkProjectLocationValidity(null, "leftover"));
		// An empty name is rejected by the location check too, with the empty-name message.
		assertStatus(IStatus.ERROR, UiMessages.ProjectSetup_ProjectName_EmptyName_Error_Text,
				ProjectUtilities.checkProjectLocationValidity(null, ""));

		File external = Files.createTempDirectory("location").toFile();
		// An external directory maps to its own file URI.
		assertEquals(external.toURI(), ProjectUtilities.getProjectLocationURI(external.getPath()));
		assertTrue(ProjectUtilities.checkProjectLocationValidity(external.getPath(), "located").isOK());
		File file = new File(external, "file.txt");
		// A path to a file is an error; the same file then makes the external directory non-empty,
		// which is an error unless the third argument is false, when it only warns.
		file.createNewFile();
		assertStatus(IStatus.ERROR, UiMessages.ProjectSetup_ProjectLocation_NonDirectory_Error_Text,
				ProjectUtilities.checkProjectLocationValidity(file.getPath(), "located"));
		assertStatus(IStatus.ERROR, UiMessages.ProjectSetup_ProjectLocation_NonEmpty_Error_Text,
				ProjectUtilities.checkProjectLocationValidity(external.getPath(), "located"));
		assertStatus(IStatus.WARNING, UiMessages.ProjectSetup_ProjectLocation_DirectoryAlreadyExisting_Warning_Text,
				ProjectUtilities.checkProjectLocationValidity(external.getPath(), "located", false));
	}

	@Test
	public void projectsAreCreatedOrFound() throws Exception {
		IProject created = ProjectUtilities.getProject("created");
		assertTrue(created.exists() && created.isOpen());
		// Without a location, the project sits at the workspace root plus its name.
		assertEquals(ResourcesPlugin.getWorkspace().getRoot().getLocation().append("created"), created.getLocation());

		File external = Files.createTempDirectory("external").toFile();
		// Given a location, the project is created and opened there.
		IProject located = ProjectUtilities.getProject(external.getPath(), "located");
		assertTrue(located.isOpen());
		assertEquals(external, located.getLocation().toFile());
		// With false as the third argument only a handle is returned and nothing is created.
		assertFalse(ProjectUtilities.getProject(external.getPath(), "notCreated", false).exists());

		File folder = new File(external, "folder");
		writeDotProject(folder, "described");
		// From a folder, the name is taken from its .project and the handle is not created; a
		// folder without a .project gives null.
		IProject described = ProjectUtilities.getProject(folder);
		assertEquals("described", described.getName());
		assertFalse(described.exists());
		assertNull(ProjectUtilities.getProject(new File(external, "missing")));
	}

	@Test
	public void dotProjectFiles() throws Exception {
		File folder = Files.createTempDirectory("dotProject").toFile();
		// Null until the folder has a .project file.
		assertNull(ProjectUtilities.getDotProjectFile(folder));
		File dotProject = writeDotProject(folder, "named");
		assertEquals(dotProject, ProjectUtilities.getDotProjectFile(folder));
		assertEquals("named", ProjectUtilities.getProjectName(dotProject));
		// getProjectName reads the .project file itself, so passing the folder gives null.
		assertNull(ProjectUtilities.getProjectName(folder));
		assertEquals("named", ProjectUtilities.getProjectNameFromDotprojectFile(dotProject.getPath()));
		// A missing file gives null rather than an exception.
		assertNull(ProjectUtilities.getProjectNameFromDotprojectFile(new File(folder, "missing").getPath()));
	}

	/**
	 * The 60-second limit makes the test fail instead of hang if the upward search never ends.
	 */
	@Test(timeout = 60000)
	public void rootProjectOfANestedChild() throws Exception {
		File rootFolder = new File(Files.createTempDirectory("nested").toFile(), "root");
		rootFolder.mkdir();
		// The root gets the boot root nature; the child and grandchild lie inside its folder, at
		// CM7 and CM7/sub.
		IProject root = ProjectUtilities.getProject(rootFolder.getPath(), "root");
		ProjectUtilities.setProjectNature(root, MCURootBootProjectNature.NATURE_ID);
		IProject child = ProjectUtilities.getProject(new File(rootFolder, "CM7").getPath(), "rootCM7");
		File grandChildFolder = new File(rootFolder, "CM7/sub");
		IProject grandChild = ProjectUtilities.getProject(grandChildFolder.getPath(), "rootCM7sub");

		List<String> rootNatures = List.of(MCURootBootProjectNature.NATURE_ID);
		// The root is found from any depth below it, and the root resolves to itself.
		assertEquals(root, ProjectUtilities.getRootProjectFromChild(grandChild, rootNatures));
		assertEquals(root, ProjectUtilities.getRootProjectFromChild(child, rootNatures));
		assertEquals(root, ProjectUtilities.getRootProjectFromChild(root, rootNatures));

		File unreadable = Files.createTempDirectory("unreadable").toFile();
		// A .project that cannot be parsed above the orphan must not stop the search; with no root
		// found, the project is its own result.
		Files.writeString(new File(unreadable, ".project").toPath(), "not a project description");
		IProject orphan = ProjectUtilities.getProject(new File(unreadable, "orphan").getPath(), "orphan");
		assertEquals(orphan, ProjectUtilities.getRootProjectFromChild(orphan, rootNatures));
	}
}
