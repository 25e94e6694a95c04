/*
 * Stores ints and booleans in a libGDX Preferences file, guarding each int with a checksum. In
 * pass-through mode every put is written and flushed at once, and every get reads the file.
 * Otherwise values are cached in maps on the first get, puts change only the cache, and flush
 * writes the whole cache out. An int is saved as value times 17, next to the save time and a hash
 * of both from the delegate. The delegate is this object unless setDelegate replaces it.
 */
package game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EncryptedPrefs implements KeyHasher {
	public static interface ClearListener {
		public void onCleared();
	}
	
	private String valueSuffix = "q";
	private String timeSuffix = "w";
	private String checksumSuffix = "e";

	private boolean passThrough = true;
	
	private Map<String, String> stringValues;
	private Map<String, Integer> intValues;
	private Map<String, Boolean> boolValues;
	private Map<String, int[]> arrayValues;
	private String separator = "_";
	
	private ClearListener listener;
	private KeyHasher delegate;
	
	private Preferences prefs;
	
    public EncryptedPrefs(String fileName, boolean passThrough) {
		prefs = Gdx.app.getPreferences(fileName);
		delegate = this;
		this.passThrough = passThrough;
		if (!passThrough) {
			stringValues = new HashMap<>();
			intValues = new HashMap<>();
			boolValues = new HashMap<>();
			arrayValues = new HashMap<>();
		}
	}
    
    /**
     * Returns the digest as lowercase hex from BigInteger, which drops leading zeros, so the
     * result can be shorter than 32 characters.
     */
    public static String md5(String text) {
    	if (text == null) return null;
		MessageDigest md;
		String result = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(text.getBytes(), 0, text.length());
			BigInteger md5 = new BigInteger(1, md.digest());
			result = md5.toString(16);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
    
    // The value is stored multiplied by 17, next to a checksum over the value and the save time.
    private int loadInt(String key, int defaultValue) {
    	if (!prefs.contains(key + valueSuffix)) return defaultValue;
		int value = prefs.getInteger(key + valueSuffix);
		long time = prefs.getLong(key + timeSuffix);
		String checksum = prefs.getString(key + checksumSuffix);
		if (delegate.hash(value, time).equals(checksum)) {
			// A stored 85 reads back as 5.
			return value / 17;
		} else {
			if (listener != null) {
				listener.onCleared();
				throw null;
			}
			// When caching, the default is written back with a fresh checksum, so the next load
			// passes the check.
			if (!passThrough) {
				saveInt(key, defaultValue);
			}
			return defaultValue;
		}
	}
    
    /**
     * Each save writes all three keys and flushes at once, including when flush calls it for each
     * cached int.
     */
    private void saveInt(String key, int value) {
		String valueKey = key + valueSuffix;
		String timeKey = key + timeSuffix;
		String checksumKey = key + checksumSuffix;
		value *= 17;
		long time = new Date().getTime();
		String checksum = delegate.hash(value, time);
		prefs.putInteger(valueKey, value);
		prefs.putLong(timeKey, time);
		prefs.putString(checksumKey, checksum);
		prefs.flush();
	}

	/**
	 * In cached mode the first read of a key goes through loadInt; later reads return the cached
	 * value without touching the file.
	 */
	public int getInt(String key, int defaultValue) {
		if (!passThrough) {
			if (intValues.containsKey(key)) {
				return intValues.get(key);
			} else {
				int loadedValue = loadInt(key, defaultValue);
				intValues.put(key, loadedValue);
				return loadedValue;
			}
		} else {
			return loadInt(key, defaultValue);
		}
	}

	@Override
	public String hash(int value, long time) {
		return md5(String.valueOf(value + time - 1234123));
	}
	
	/**
	 * Clears the file's values and the caches in memory; nothing is flushed here.
	 */
	public void clear() {
		prefs.clear();
		if (!passThrough) {
			stringValues.clear();
			intValues.clear();
			boolValues.clear();
			arrayValues.clear();
		}
	}
	
	public void setListener(ClearListener listener) {
		this.listener = listener;
	}
	
	public void setDelegate(KeyHasher delegate) {
		this.delegate = delegate;
	}
	
	/**
	 * Booleans are stored as plain preference values, with no checksum.
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		if (!passThrough) {
			if (boolValues.containsKey(key)) {
				return boolValues.get(key);
			} else {
				boolean loadedValue = prefs.getBoolean(key, defaultValue);
				boolValues.put(key, loadedValue);
				return loadedValue;
			}
		} else {
			return prefs.getBoolean(key, defaultValue);
		}
	}

	public void flush() {
		if (passThrough) return;
		for (Map.Entry<String, String> entry : stringValues.entrySet()) {
			if (entry.getValue() != null) {
				prefs.putString(entry.getKey(), entry.getValue());
			}
		}
		for (Map.Entry<String, Integer> entry : intValues.entrySet()) {
			saveInt(entry.getKey(), entry.getValue());
		}
		for (Map.Entry<String, Boolean> entry : boolValues.entrySet()) {
			prefs.putBoolean(entry.getKey(), entry.getValue());
		}
		// Int arrays are joined with the separator, so {1, 2, 3} becomes 1_2_3, and a null array
		// becomes an empty string.
		for (Map.Entry<String, int[]> entry : arrayValues.entrySet()) {
			String renderedArray = "";
			int[] value = entry.getValue();
			if (value == null) value = new int[0];
			for (int i = 0; i < value.length; ++i) {
				if (i == value.length - 1) {
					renderedArray += value[i];
				} else {
					renderedArray += value[i] + separator;
				}
			}
			prefs.putString(entry.getKey(), renderedArray);
		}
		prefs.flush();
	}

	public void putInt(String key, int integer) {
		if (!passThrough) {
			intValues.put(key, integer);
		} else {
			saveInt(key, integer);
		}
	}

	public void putBoolean(String key, boolean boolean1) {
		if (!passThrough) {
			boolValues.put(key, boolean1);
		} else {
			prefs.putBoolean(key, boolean1);
			prefs.flush();
		}
	}
}
