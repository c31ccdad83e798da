/*
 * Provides two ready-made profile sources behind a common retrieveProfile method. Both currently
 * read the same user from TestProfileRepositoryImpl.
 */
package com.tellalio.android.argus.authentication;

import com.tellalio.android.argus.api.model.UserProfile;

/**
 * Helper class for accessing sources containing UserProfile instance.
 */
public class UserProfileSources {
  /**
   * Shared single instances; the private constructors prevent others from being created.
   */
  public static final UserProfileSource<Void> LOGGED = new Logged();
  public static final UserProfileSource<Void> NOT_LOGGED = new NotLogged();

  private static final String LOG_TAG = UserProfileSources.class.getSimpleName();

  public static abstract class UserProfileSource<T> {
    /**
     * Both shown sources pass null, as they are typed on Void.
     */
    protected final T data;

    public UserProfileSource(T data) {
      this.data = data;
    }

    public abstract UserProfile retrieveProfile();
  }

  static class NotLogged extends UserProfileSource<Void> {
    private NotLogged() {
      super(null);
    }

    @Override
    public UserProfile retrieveProfile() {
      // blockingGet blocks the calling thread until the repository emits, and rethrows its error,
      // so avoid calling it on the main thread.
      return TestProfileRepositoryImpl.INSTANCE.getUser().blockingGet();
    }

  }

  static class Logged extends UserProfileSource<Void> {
    private Logged() {
      super(null);
    }

    @Override
    public UserProfile retrieveProfile() {
      return TestProfileRepositoryImpl.INSTANCE.getUser().blockingGet();
    }
  }
}
