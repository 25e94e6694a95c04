/*
 * Declares the hash that EncryptedPrefs uses to build and check the checksum stored beside each
 * int.
 */
package game.core;

public interface KeyHasher {
	public String hash(int value, long time);
}
