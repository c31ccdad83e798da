package com.tellalio.android.argus.check_ins.sql;

/**
 * Database upgrade from version 2 to version 3: brings the check_ins table to the current columns
 * and indexes (see {@link CurrentSchemaUpgradeHandler}).
 */
public class Version2To3DatabaseUpgradeHandler extends CurrentSchemaUpgradeHandler {
}
