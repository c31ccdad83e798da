package com.tellalio.android.argus.check_ins.sql;

/**
 * Database upgrade from version 5 to version 6: brings the check_ins table to the current columns
 * and indexes (see {@link CurrentSchemaUpgradeHandler}).
 */
public class Version5To6DatabaseUpgradeHandler extends CurrentSchemaUpgradeHandler {
}
