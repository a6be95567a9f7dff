// Stand-in for the phone's id service, another app's bound service that no machine here has: a Binder that
// answers the library's proxies with the values it was given (getId and getSecondaryId: the id; isLimited: the
// limit flag), and install(), which puts it under the hidden package name in Robolectric for every bindService.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.netease.htprotect.O0000O0o.IdentifierLookup;

import org.robolectric.shadows.ShadowApplication;

public final class IdServiceStandIn extends Binder {
    private final String id;
    private final boolean limited;

    public IdServiceStandIn(String id, boolean limited) {
        this.id = id;
        this.limited = limited;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION && code != FIRST_CALL_TRANSACTION + 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(IdentifierLookup.decode(new char[]{}, ""));
        reply.writeNoException();
        if (code == FIRST_CALL_TRANSACTION) {
            reply.writeString(id);
        } else {
            reply.writeInt(limited ? 1 : 0);
        }
        return true;
    }

    // Installs the id package, whose name is hidden, and answers binds with this service, connected directly.
    public PackageInfo install(Application application) {
        String name = IdentifierLookup.decode(new char[]{}, "");
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(application.getPackageManager()).installPackage(info);
        ShadowApplication shadow = shadowOf(application);
        shadow.setComponentNameAndServiceForBindService(new ComponentName(name, name), this);
        // With this set, onServiceConnected runs inside bindService itself, whereas on a device it
        // arrives later on the main thread.
        shadow.setBindServiceCallsOnServiceConnectedDirectly(true);
        return info;
    }
}
