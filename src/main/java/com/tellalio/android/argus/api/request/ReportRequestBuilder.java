/*
 * Builds report requests whose HTTP method, path and response parsing are chosen from the
 * builder's state. Setters store values and return the builder for chaining. build() derives the
 * method from mode, then returns an anonymous ReportRequest that calls back into this builder for
 * its path and parsing. Because the built request keeps that reference, app and mode are read when
 * the request is used, not when build() runs.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Gender;
import com.tellalio.android.argus.api.model.ReportData;
import com.tellalio.android.argus.reports.App;
import com.tellalio.android.argus.utils.Asserts;
import com.tellalio.android.argus.utils.span_range.TimeSpanRange;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request builder for reports.
 */
public final class ReportRequestBuilder {

    /**
     * Only FB and GB are mapped. A null app or any other App value gives a null encoded path.
     */
    private final Map<App, String> paths = new HashMap<>();
    private Mode mode;
    private App app;
    private Date birthday;
    private String email;
    private Gender gender;
    private String name;
    private Long from;
    private Long to;

    public ReportRequestBuilder setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public ReportRequestBuilder(){
        paths.put(App.FB, "v2/reports/fb");
        paths.put(App.GB, "v2/reports/gb");
    }

    public ReportRequestBuilder setBirthday(Date birthday) {
        this.birthday = birthday;
        return this;
    }

    public ReportRequestBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ReportRequestBuilder setFrom(long from) {
        this.from = from;
        return this;
    }

    public ReportRequestBuilder setTo(long to) {
        this.to = to;
        return this;
    }

    public ReportRequestBuilder setEmail(String email) {
        this.email = email;
        return this;
    }

    public ReportRequestBuilder setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public ReportRequestBuilder setApp(App app) {
        this.app = app;
        return this;
    }

    public ReportRequest build() {
        assertAllDataSet();
        final String httpMethod = getHtppMethod();
        if ( httpMethod == null ){
            // Callers get null instead of a request when getHtppMethod finds no method for the
            // mode, so they must check the result.
            return null;
        }
        // The anonymous subclass holds a reference to this builder. Calling setApp or setMode
        // after build() therefore changes the path and parser of a request that has already been
        // built.
        return new ReportRequest( httpMethod, new TimeSpanRange(from, to), email, name, birthday, gender ){
            @Override
            public String getEncodedPath() {
                return paths.get(app);
            }

            @Override
            public List<ReportData> parseResponse(InputStream inputStream) throws APIException {
                return ReportRequestBuilder.this.parseResponse( inputStream );
            }
        };
    }

    private List<ReportData> parseResponse(InputStream inputStream) throws APIException {
        switch (mode){
            // RETRIEVE reads an array from the "data" field. REQUEST passes the whole body, with
            // no node name, to a single-object parser.
            case RETRIEVE: return ResponseParser.ofArray(ReportData[].class).parse(inputStream, "data");
            case REQUEST: return ResponseParser.ofSingleObject(ReportData.class).parse(inputStream, null);
            default: return null;
        }
    }

    private String getHtppMethod(){
        // Mode must be set before build(). Switching on a null enum throws NullPointerException,
        // so an unset mode fails here.
        switch ( mode ){
            case REQUEST: return "POST";
            case RETRIEVE:return "GET";
            default:{
                return null;
            }
        }
    }

    private void assertAllDataSet() {
        if( mode == Mode.REQUEST ){
            if( from != null ){
                Asserts.assertNotNull("from is null, setFrom should be called", from );
            }
            if( to != null ){
                Asserts.assertNotNull("to is null, setTo should be called", to );
            }
            if( email != null ){
                Asserts.assertNotNull("email is null, setEmail should be called", email );
            }
            if( gender != null ){
                Asserts.assertNotNull("gender is null, setGender should be called", gender );
            }
            if( name != null ){
                Asserts.assertNotNull("name is null, setName should be called", name);
            }
            if( app != null ){
                Asserts.assertNotNull("app is null, setApp should be called", app);
            }
            if( mode != null ){
                Asserts.assertNotNull("mode is null, setMode should be called", mode );
            }
        }
    }

    /**
     * Each mode picks both halves of the request: REQUEST means POST with a single-object parse,
     * and RETRIEVE means GET with a "data" array parse.
     */
    public enum Mode {
        REQUEST,
        RETRIEVE
    }
}
