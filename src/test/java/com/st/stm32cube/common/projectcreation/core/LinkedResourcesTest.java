/*
 * Tests the linked-resource helpers of ProjectUtilities on real files. It creates file and folder
 * links at nested paths, is refused on a closed project, and replaces a link only when asked. It
 * then lists the links by location, removes links by target together with the folders they leave
 * empty, and drops links whose target has vanished. The last test deletes project content
 * selectively and then deletes the project.
 */
package com.st.stm32cube.common.projectcreation.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.st.stm32cube.common.projectcreation.EquinoxRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.eclipse.core.internal.resources.Project;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EquinoxRunner.class)
public class LinkedResourcesTest {

	/**
	 * Creates the parent directories and writes the file's own name as its content, returning the
	 * same File so calls can be chained.
	 */
	private static File create(File file) throws Exception {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), file.getName());
		return file;
	}

	@Test
	public void linksAreAddedReplacedFoundAndRemoved() throws Exception {
		IProject project = ProjectUtilities.getProject("links");
		// Going two levels up from the project location puts the targets beside the workspace,
		// outside it but under a shared ancestor. The raw location can then be written relative to
		// the project, which the PROJECT_LOC check below expects.
		File external = Files.createTempDirectory(project.getLocation().toFile().toPath().getParent().getParent(), "sources").toFile();
		File source = create(new File(external, "a.c"));
		File other = create(new File(external, "other/a.c"));
		File folder = create(new File(external, "inc/a.h")).getParentFile();

		ProjectUtilities.addProjectLinkedFileResource(project, source, "src/sub/a.c");
		ProjectUtilities.addProjectLinkedFileResource(project, folder, "include/inc");
		// A null source creates nothing at the given path.
		ProjectUtilities.addProjectLinkedFileResource(project, null, "src/none.c");
		IFile link = project.getFile("src/sub/a.c");
		IFolder folderLink = project.getFolder("include/inc");
		assertTrue(link.isLinked() && folderLink.isLinked());
		// The missing parent folders src and src/sub are created as ordinary folders, not as
		// links.
		assertFalse(link.getParent().isLinked());
		assertEquals(source, link.getLocation().toFile());
		assertTrue(link.getRawLocation().segment(0).endsWith("PROJECT_LOC"));
		assertTrue(folderLink.getFile("a.h").exists());
		assertFalse(project.getFile("src/none.c").exists());
		// A relative target path is expected to give an ordinary folder at that path rather than a
		// link.
		ProjectUtilities.addProjectLinkedFileResource(project, new File("Core/Src"), "Core/Src");
		assertTrue(project.getFolder("Core/Src").exists() && !project.getFolder("Core/Src").isLinked());
		IProject closed = ProjectUtilities.getProject("closedLinks");
		closed.close(null);
		// Adding a link to a closed project fails with a CoreException.
		assertThrows(CoreException.class, () -> ProjectUtilities.addProjectLinkedFileResource(closed, source, "a.c"));

		// Without the replace flag an existing link keeps its old target; passing true points it
		// at the new file.
		ProjectUtilities.addProjectLinkedFileResource(project, other, "src/sub/a.c");
		assertEquals(source, link.getLocation().toFile());
		ProjectUtilities.addProjectLinkedFileResource(project, other, "src/sub/a.c", true);
		assertEquals(other, link.getLocation().toFile());

		// findLinks keys each link by its resolved location; only the two links count, not the
		// plain Core/Src folder or the parent folders.
		Map<IPath, IResource> links = ProjectUtilities.findLinks((Project) project);
		assertEquals(2, links.size());
		assertTrue(links.values().contains(link) && links.values().contains(folderLink));
		for (Map.Entry<IPath, IResource> entry : links.entrySet()) {
			assertEquals(entry.getValue().getLocation(), entry.getKey());
		}

		// Removal is by target file: the link at src/sub/a.c goes, the emptied src folder goes
		// with it, and the folder link stays.
		ProjectUtilities.removeProjectLinkedResource(project, other, true);
		assertFalse(link.exists());
		assertFalse(project.getFolder("src").exists());
		assertTrue(folderLink.exists());
		// With the flag false, removing the folder link also removes the include folder that held
		// only that link.
		ProjectUtilities.removeProjectLinkedResource(project, folder, false);
		assertFalse(folderLink.exists() || project.getFolder("include").exists());
	}

	@Test
	public void orphanLinksAreRemoved() throws Exception {
		IProject project = ProjectUtilities.getProject("orphans");
		File external = Files.createTempDirectory("orphans").toFile();
		File kept = create(new File(external, "kept.c"));
		File gone = create(new File(external, "gone.c"));
		ProjectUtilities.addProjectLinkedFileResource(project, kept, "kept.c");
		ProjectUtilities.addProjectLinkedFileResource(project, gone, "lib/gone.c");
		// Deleting the target turns lib/gone.c into a link with nothing behind it.
		gone.delete();

		// Only the link with a missing target is removed, together with the lib folder it alone
		// occupied; kept.c stays.
		ProjectUtilities.removeProjectOrphanLinkResources(project, true);
		assertTrue(project.getFile("kept.c").exists());
		assertFalse(project.getFile("lib/gone.c").exists());
		assertFalse(project.getFolder("lib").exists());
	}

	@Test
	public void projectContentIsDeleted() throws Exception {
		IProject project = ProjectUtilities.getProject("deleted");
		File location = project.getLocation().toFile();
		create(new File(location, "keep.txt"));
		create(new File(location, "other.txt"));
		create(new File(location, "dir/file.c"));
		create(new File(location, ".git/config"));

		// This flag combination is expected to return false and delete nothing.
		assertFalse(ProjectUtilities.deleteProjectContent(project, true, false));
		assertTrue(new File(location, "other.txt").exists());

		// With keep.txt named, .project, keep.txt and .git survive while other files and folders
		// go, and the project stays open.
		assertTrue(ProjectUtilities.deleteProjectContent(project, false, true, "keep.txt"));
		assertTrue(new File(location, ".project").exists() && new File(location, "keep.txt").exists());
		assertTrue(new File(location, ".git/config").exists());
		assertFalse(new File(location, "other.txt").exists() || new File(location, "dir").exists());
		assertTrue(project.isOpen());

		// With both flags false and no names kept, .git and keep.txt are removed as well.
		assertTrue(ProjectUtilities.deleteProjectContent(project, false, false));
		assertFalse(new File(location, ".git").exists() || new File(location, "keep.txt").exists());

		// deleteProject returns true and the project no longer exists in the workspace.
		assertTrue(ProjectUtilities.deleteProject(project, true));
		assertFalse(project.exists());
	}
}
