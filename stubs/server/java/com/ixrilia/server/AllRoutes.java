/*
 * Part of the backend stand-in (see Backend): the one list of routes classes. Each area's
 * *Routes class (one file per area) adds its endpoints in register(); add it here once.
 */
package com.ixrilia.server;

import java.util.ArrayList;
import java.util.List;

final class AllRoutes {

    static final List<Backend.Routes> ALL = new ArrayList<>();

    static {
        ALL.add(new AuthRoutes());
        ALL.add(new UpdateRoutes());
        ALL.add(new MembersRoutes());
        ALL.add(new MallRoutes());
        ALL.add(new GoodsRoutes());
        ALL.add(new StoresRoutes());
        ALL.add(new HomeRoutes());
        ALL.add(new SmsRoutes());
        ALL.add(new InvoicesRoutes());
        ALL.add(new RankingsRoutes());
        ALL.add(new TransfersRoutes());
    }

    private AllRoutes() {
    }
}
