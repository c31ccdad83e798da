/*
 * Inflates and wraps a settings layout of fourteen required children: nine buttons, one EditText
 * for a server URI with a TextView beside it, and three SwitchCompat toggles. Both inflate
 * overloads lead into bind. bind finds each child by ID in a fixed sequence and passes all
 * fourteen to the private constructor in that same order. If any child is absent, bind stops at
 * that one and throws with its resource name, so a binding always holds every view or is not
 * created.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentSecretSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, it is final and set once in the constructor from the lookup result
   * in bind.
   */
  @NonNull
  public final Button buttonSecretSettingsExportDatabase;

  @NonNull
  public final Button buttonSecretSettingsExportHealthycloudDatabase;

  @NonNull
  public final Button buttonSecretSettingsMigrateHealthycloudDatabase;

  /**
   * This is the only editable text field among the children; the other text child is a plain
   * TextView.
   */
  @NonNull
  public final EditText fragmentSecretSettingsEdittextServerUri;

  @NonNull
  public final Button fragmentSecretSettingsOpenDummySleepReport;

  @NonNull
  public final Button fragmentSecretSettingsRefreshSettings;

  @NonNull
  public final Button fragmentSecretSettingsSaveButton;

  /**
   * This and the next two fields are SwitchCompat from AppCompat, so the layout must use that
   * class or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat fragmentSecretSettingsSwitchDebugInstrumentation;

  @NonNull
  public final SwitchCompat fragmentSecretSettingsSwitchServerGzipContent;

  @NonNull
  public final SwitchCompat fragmentSecretSettingsSyncNotification;

  @NonNull
  public final TextView fragmentSecretSettingsTextviewServerUri;

  /**
   * This and the next two are the last buttons looked up, so they are only reported missing when
   * every earlier child exists.
   */
  @NonNull
  public final Button productionApiUrlButton;

  @NonNull
  public final Button test1ApiUrlButton;

  @NonNull
  public final Button test2ApiUrlButton;

  /**
   * The fourteen view parameters must keep the order used by the call at the end of bind, since
   * several share the type Button and a swap would still compile.
   */
  private FragmentSecretSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSecretSettingsExportDatabase,
      @NonNull Button buttonSecretSettingsExportHealthycloudDatabase,
      @NonNull Button buttonSecretSettingsMigrateHealthycloudDatabase,
      @NonNull EditText fragmentSecretSettingsEdittextServerUri,
      @NonNull Button fragmentSecretSettingsOpenDummySleepReport,
      @NonNull Button fragmentSecretSettingsRefreshSettings,
      @NonNull Button fragmentSecretSettingsSaveButton,
      @NonNull SwitchCompat fragmentSecretSettingsSwitchDebugInstrumentation,
      @NonNull SwitchCompat fragmentSecretSettingsSwitchServerGzipContent,
      @NonNull SwitchCompat fragmentSecretSettingsSyncNotification,
      @NonNull TextView fragmentSecretSettingsTextviewServerUri,
      @NonNull Button productionApiUrlButton, @NonNull Button test1ApiUrlButton,
      @NonNull Button test2ApiUrlButton) {
    this.rootView = rootView;
    this.buttonSecretSettingsExportDatabase = buttonSecretSettingsExportDatabase;
    this.buttonSecretSettingsExportHealthycloudDatabase = buttonSecretSettingsExportHealthycloudDatabase;
    this.buttonSecretSettingsMigrateHealthycloudDatabase = buttonSecretSettingsMigrateHealthycloudDatabase;
    this.fragmentSecretSettingsEdittextServerUri = fragmentSecretSettingsEdittextServerUri;
    this.fragmentSecretSettingsOpenDummySleepReport = fragmentSecretSettingsOpenDummySleepReport;
    this.fragmentSecretSettingsRefreshSettings = fragmentSecretSettingsRefreshSettings;
    this.fragmentSecretSettingsSaveButton = fragmentSecretSettingsSaveButton;
    this.fragmentSecretSettingsSwitchDebugInstrumentation = fragmentSecretSettingsSwitchDebugInstrumentation;
    this.fragmentSecretSettingsSwitchServerGzipContent = fragmentSecretSettingsSwitchServerGzipContent;
    this.fragmentSecretSettingsSyncNotification = fragmentSecretSettingsSyncNotification;
    this.fragmentSecretSettingsTextviewServerUri = fragmentSecretSettingsTextviewServerUri;
    this.productionApiUrlButton = productionApiUrlButton;
    this.test1ApiUrlButton = test1ApiUrlButton;
    this.test2ApiUrlButton = test2ApiUrlButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated without attaching, so bind gets the LinearLayout root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_secret_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // The lookups run from the three database buttons through the URI fields and toggles to the
    // three API URL buttons. The first absence ends the block, so only one missing ID is ever
    // reported.
    missingId: {
      id = R.id.button_secret_settings_export_database;
      Button buttonSecretSettingsExportDatabase = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecretSettingsExportDatabase == null) {
        break missingId;
      }

      id = R.id.button_secret_settings_export_healthycloud_database;
      Button buttonSecretSettingsExportHealthycloudDatabase = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecretSettingsExportHealthycloudDatabase == null) {
        break missingId;
      }

      id = R.id.button_secret_settings_migrate_healthycloud_database;
      Button buttonSecretSettingsMigrateHealthycloudDatabase = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecretSettingsMigrateHealthycloudDatabase == null) {
        break missingId;
      }

      // The EditText lookup comes after the three database buttons, so a missing EditText is only
      // reported if those exist.
      id = R.id.fragment_secret_settings_edittext_server_uri;
      EditText fragmentSecretSettingsEdittextServerUri = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecretSettingsEdittextServerUri == null) {
        break missingId;
      }

      id = R.id.fragment_secret_settings_open_dummy_sleep_report;
      Button fragmentSecretSettingsOpenDummySleepReport = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecretSettingsOpenDummySleepReport == null) {
        break missingId;
      }

      id = R.id.fragment_secret_settings_refresh_settings;
      Button fragmentSecretSettingsRefreshSettings = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecretSettingsRefreshSettings == null) {
        break missingId;
      }

      id = R.id.fragment_secret_settings_save_button;
      Button fragmentSecretSettingsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecretSettingsSaveButton == null) {
        break missingId;
      }

      // The three switches are checked one after another; each assigns its ID before the lookup so
      // the error names the right one.
      id = R.id.fragment_secret_settings_switch_debug_instrumentation;
      SwitchCompat fragmentSecretSettingsSwitchDebugInstrumentation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecretSettingsSwitchDebugInstrumentation == null) {
        break missingId;
      }

      id = R.id.fragment_secret_settings_switch_server_gzip_content;
      SwitchCompat fragmentSecretSettingsSwitchServerGzipContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecretSettingsSwitchServerGzipContent == null) {
        break missingId;
      }

      id = R.id.fragment_secret_settings_sync_notification;
      SwitchCompat fragmentSecretSettingsSyncNotification = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecretSettingsSyncNotification == null) {
        break missingId;
      }

      // The TextView is the last non-button child checked before the three API URL buttons.
      id = R.id.fragment_secret_settings_textview_server_uri;
      TextView fragmentSecretSettingsTextviewServerUri = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecretSettingsTextviewServerUri == null) {
        break missingId;
      }

      id = R.id.productionApiUrlButton;
      Button productionApiUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (productionApiUrlButton == null) {
        break missingId;
      }

      id = R.id.test1ApiUrlButton;
      Button test1ApiUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (test1ApiUrlButton == null) {
        break missingId;
      }

      id = R.id.test2ApiUrlButton;
      Button test2ApiUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (test2ApiUrlButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FragmentSecretSettingsBinding((LinearLayout) rootView,
          buttonSecretSettingsExportDatabase, buttonSecretSettingsExportHealthycloudDatabase,
          buttonSecretSettingsMigrateHealthycloudDatabase, fragmentSecretSettingsEdittextServerUri,
          fragmentSecretSettingsOpenDummySleepReport, fragmentSecretSettingsRefreshSettings,
          fragmentSecretSettingsSaveButton, fragmentSecretSettingsSwitchDebugInstrumentation,
          fragmentSecretSettingsSwitchServerGzipContent, fragmentSecretSettingsSyncNotification,
          fragmentSecretSettingsTextviewServerUri, productionApiUrlButton, test1ApiUrlButton,
          test2ApiUrlButton);
    }
    // The message uses the full resource name of the ID held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
