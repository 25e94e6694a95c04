/* Stand-in for libGDX: a file resolver that reads from the file system instead of the resources. */
package com.badlogic.gdx.assets.loaders.resolvers;

/**
 * Resolves nothing; libGDX resolves local file paths.
 */
public class LocalFileHandleResolver {
}
