package com.tellalio.android.argus.check_ins.sql;

/**
 * Database upgrade from version 3 to version 4: brings the check_ins table to the current columns
 * and indexes (see {@link CurrentSchemaUpgradeHandler}).
 */
public class Version3To4DatabaseUpgradeHandler extends CurrentSchemaUpgradeHandler {
}
