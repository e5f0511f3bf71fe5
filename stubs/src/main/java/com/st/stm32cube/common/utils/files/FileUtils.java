/*
 * Stand-in for the STM32Cube file utilities plug-in (not to be had here).
 */
package com.st.stm32cube.common.utils.files;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class FileUtils {

	/**
	 * Every file of that name under the container, at any depth.
	 */
	public static List<IFile> findFilesRecursively(IContainer container, String name) throws CoreException {
		List<IFile> files = new ArrayList<>();
		container.accept(resource -> {
			if (resource instanceof IFile && resource.getName().equals(name)) {
				files.add((IFile) resource);
			}
			return true;
		});
		return files;
	}

	/**
	 * Deletes a file, or a folder with all its content.
	 */
	public static void delete(Path path) throws IOException {
		if (Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS)) {
			try (Stream<Path> children = Files.list(path)) {
				for (Path child : (Iterable<Path>) children::iterator) {
					delete(child);
				}
			}
		}
		Files.delete(path);
	}
}
