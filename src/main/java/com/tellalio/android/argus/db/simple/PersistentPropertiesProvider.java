/*
 * Keeps named values as one JSON object in one file, with a single shared provider per absolute
 * path so every caller of getInstance works on the same in-memory copy. The file is parsed on
 * first access and cached. getObject converts a cached node to the requested type, and an Editor
 * collects puts and removes that apply merges into the cache and writes out through a temporary
 * file renamed over the original. Reads and writes lock the provider, so they do not interleave.
 */
package com.tellalio.android.argus.db.simple;

import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Objects kept by key in one file, as JSON. There is one provider per file; reads come from
 * memory, changes are made through an {@link Editor} and written at once.
 */
public final class PersistentPropertiesProvider {

    private static final String LOG_TAG = "PersistentProperties";
    /**
     * Keyed by absolute file, so a relative and an absolute path to the same file get one
     * provider; entries are never removed.
     */
    private static final Map<File, PersistentPropertiesProvider> INSTANCES = new HashMap<>();

    private final File mFile;
    /**
     * Unknown fields are ignored when converting to a type, so a stored value with extra fields
     * still reads.
     */
    private final ObjectMapper mMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    /**
     * Null until the file has been read, or found missing or unparsable; after a read error it
     * stays null and the file is tried again.
     */
    private ObjectNode mProperties;

    private PersistentPropertiesProvider(File file) {
        mFile = file;
    }

    public static synchronized PersistentPropertiesProvider getInstance(File file) {
        File key = file.getAbsoluteFile();
        PersistentPropertiesProvider provider = INSTANCES.get(key);
        if (provider == null) {
            provider = new PersistentPropertiesProvider(key);
            INSTANCES.put(key, provider);
        }
        return provider;
    }

    /** The object stored under the key, or the default when there is none or it cannot be read. */
    public synchronized <T> T getObject(String key, Class<T> type, T defaultValue) {
        JsonNode node = properties().get(key);
        // A missing key and an explicit JSON null both give the default.
        if (node == null || node.isNull()) {
            return defaultValue;
        }
        try {
            // Builds a new object from the cached tree on each call, so changing the returned
            // object stores nothing until it is put back through an Editor.
            return mMapper.treeToValue(node, type);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Could not read property \"" + key + "\"!", e);
            return defaultValue;
        }
    }

    public Editor edit() {
        return new Editor();
    }

    private ObjectNode properties() {
        if (mProperties == null) {
            // A missing file, or content whose top level is not a JSON object (for example an
            // array), starts from an empty object.
            ObjectNode properties = mMapper.createObjectNode();
            if (mFile.exists()) {
                try {
                    JsonNode stored = mMapper.readTree(mFile);
                    if (stored instanceof ObjectNode) {
                        properties = (ObjectNode) stored;
                    }
                } catch (JsonProcessingException e) {
                    // Unparsable content holds nothing to keep, so it is replaced on the next save.
                    Log.e(LOG_TAG, "Could not read " + mFile, e);
                } catch (IOException e) {
                    Log.e(LOG_TAG, "Could not read " + mFile, e);
                    // Not kept, so the file is read again on the next access.
                    return properties;
                }
            }
            mProperties = properties;
        }
        return mProperties;
    }

    private synchronized void apply(Map<String, JsonNode> changes) {
        ObjectNode properties = properties();
        // mProperties is still null only after an I/O error while reading; writing then would
        // replace the file with just these changes and drop everything else in it.
        if (mProperties == null) {
            Log.e(LOG_TAG, "Not writing " + mFile + " because it could not be read");
            return;
        }
        for (Map.Entry<String, JsonNode> change : changes.entrySet()) {
            // A null value marks a removal, whether it came from remove or from putObject with a
            // null value.
            if (change.getValue() == null) {
                properties.remove(change.getKey());
            } else {
                properties.set(change.getKey(), change.getValue());
            }
        }
        File parent = mFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.w(LOG_TAG, "Could not create " + parent);
        }
        // The data goes to a sibling ".tmp" file that is then renamed over the target, so a write
        // that fails midway leaves the old file in place. The cache is already changed by then, so
        // later reads return the new values even when the write fails.
        File temporary = new File(mFile.getPath() + ".tmp");
        try {
            mMapper.writeValue(temporary, properties);
            if (!temporary.renameTo(mFile)) {
                throw new IOException("Could not replace " + mFile);
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "Could not write " + mFile, e);
        }
    }

    /** Collects changes; {@link #apply()} stores them together. */
    public final class Editor {

        /**
         * Insertion-ordered; a later change to the same key replaces the earlier one, so the last
         * put or remove for a key wins.
         */
        private final Map<String, JsonNode> mChanges = new LinkedHashMap<>();

        private Editor() {
        }

        public Editor putObject(String key, Object value) {
            // The value is converted to a tree now, so changing the object before apply does not
            // change what is stored.
            mChanges.put(key, value == null ? null : mMapper.valueToTree(value));
            return this;
        }

        public Editor remove(String key) {
            mChanges.put(key, null);
            return this;
        }

        /**
         * The collected changes are not cleared, so calling apply again writes them again.
         */
        public void apply() {
            PersistentPropertiesProvider.this.apply(mChanges);
        }
    }
}
