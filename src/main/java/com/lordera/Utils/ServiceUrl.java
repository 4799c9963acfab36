/*
 * Holds a base URL string and endpoint paths that ApiInterface's GET annotations use as relative
 * URLs.
 */
package com.lordera.Utils;

public class ServiceUrl
{
    public static final String BASEURL = "http://api.example/projects/echo_dot/";

    public static final String GET_ALL_SUBJECT = "get_all_subject.php";
    public static final String GET_VERSION = "get_check_version.php";
}
