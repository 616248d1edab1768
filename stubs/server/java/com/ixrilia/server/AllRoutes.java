/*
 * Part of the backend stand-in (see Backend): the one list of routes classes. Each area's
 * *Routes class (one file per screen issue) adds its endpoints in register(); add it here once.
 */
package com.ixrilia.server;

import java.util.Arrays;
import java.util.List;

final class AllRoutes {

    static final List<Backend.Routes> ALL = Arrays.asList(
            new AuthRoutes(),
            new UpdateRoutes(),
            new SmsRoutes()
    );

    private AllRoutes() {
    }
}
