package wanxin.stub;

import wanxin.stub.routes.AppRoutes;
import wanxin.stub.routes.ApiurlRoutes;
import wanxin.stub.routes.Apiurl1Routes;
import wanxin.stub.routes.Apiurl2Routes;
import wanxin.stub.routes.Apiurl3Routes;
import wanxin.stub.routes.Apiurl4Routes;
import wanxin.stub.routes.Apiurl5Routes;
import wanxin.stub.routes.Apiurl6Routes;
import wanxin.stub.routes.Apiurl7Routes;
import wanxin.stub.routes.Apiurl8Routes;
import wanxin.stub.routes.Apiurl9Routes;
import wanxin.stub.routes.Apiurl10Routes;
import wanxin.stub.routes.Apiurl11Routes;
import wanxin.stub.routes.Apiurl12Routes;
import wanxin.stub.routes.Apiurl13Routes;
import wanxin.stub.routes.Apiurl14Routes;
import wanxin.stub.routes.Apiurl15Routes;
import wanxin.stub.routes.Apiurl16Routes;
import wanxin.stub.routes.Apiurl17Routes;
import wanxin.stub.routes.Apiurl18Routes;
import wanxin.stub.routes.Apiurl19Routes;
import wanxin.stub.routes.Apiurl20Routes;
import wanxin.stub.routes.Apiurl21Routes;
import wanxin.stub.routes.Apiurl22Routes;
import wanxin.stub.routes.Apiurl23Routes;
import wanxin.stub.routes.Apiurl24Routes;
import wanxin.stub.routes.Apiurl25Routes;
import wanxin.stub.routes.Apiurl26Routes;
import wanxin.stub.routes.Apiurl27Routes;

/**
 * Every backend's routes on the one stand-in server: AppRoutes for the app's own server (url),
 * ApiurlNRoutes for the partner client in package apiurlN (Apiurl6Routes holds JiDai and NewJiDai).
 */
class Routes {
    static void registerAll(StubServer server) {
        AppRoutes.register(server);
        ApiurlRoutes.register(server);
        Apiurl1Routes.register(server);
        Apiurl2Routes.register(server);
        Apiurl3Routes.register(server);
        Apiurl4Routes.register(server);
        Apiurl5Routes.register(server);
        Apiurl6Routes.register(server);
        Apiurl7Routes.register(server);
        Apiurl8Routes.register(server);
        Apiurl9Routes.register(server);
        Apiurl10Routes.register(server);
        Apiurl11Routes.register(server);
        Apiurl12Routes.register(server);
        Apiurl13Routes.register(server);
        Apiurl14Routes.register(server);
        Apiurl15Routes.register(server);
        Apiurl16Routes.register(server);
        Apiurl17Routes.register(server);
        Apiurl18Routes.register(server);
        Apiurl19Routes.register(server);
        Apiurl20Routes.register(server);
        Apiurl21Routes.register(server);
        Apiurl22Routes.register(server);
        Apiurl23Routes.register(server);
        Apiurl24Routes.register(server);
        Apiurl25Routes.register(server);
        Apiurl26Routes.register(server);
        Apiurl27Routes.register(server);
    }
}
