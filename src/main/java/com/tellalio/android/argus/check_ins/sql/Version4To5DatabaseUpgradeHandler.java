package com.tellalio.android.argus.check_ins.sql;

/**
 * Database upgrade from version 4 to version 5: brings the check_ins table to the current columns
 * and indexes (see {@link CurrentSchemaUpgradeHandler}).
 */
public class Version4To5DatabaseUpgradeHandler extends CurrentSchemaUpgradeHandler {
}
