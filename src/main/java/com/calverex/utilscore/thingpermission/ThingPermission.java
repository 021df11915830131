/*
 * Runs a runtime permission request in builder style: callers add permissions, a listener and
 * rationale options, then call startRequest. If everything is already granted the listener is
 * answered at once; otherwise permissionHandle decides whether a rationale dialog comes first and
 * then hands the list to a PermissionFragment. Fragment results come back through one shared
 * InnerPermissionCallbacks object, which reads the current listener, permissions and rationale
 * fields when it fires. addPermissions must run before startRequest or permissionHandle, because
 * both call toArray on the list.
 */
package com.calverex.utilscore.thingpermission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calverex.smart.android.common.utils.L;
import com.calverex.utilscore.bean.RationaleBean;
import com.calverex.utilscore.callback.InnerPermissionCallbacks;
import com.calverex.utilscore.callback.InnerRationaleCallbacks;
import com.calverex.utilscore.callback.PermissionDialog;
import com.calverex.utilscore.callback.PermissionListener;
import com.calverex.utilscore.callback.PermissionOriginResultListener;
import com.calverex.utilscore.ui.AppSettingsDialog;
import com.calverex.utilscore.ui.PermissionFragment;
import com.calverex.utilscore.ui.RationaleDialogFragment;
import com.calverex.utilscore.ui.RationaleDialogFragmentCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThingPermission {
    private static final String TAG = "ThingPermission";

    /**
     * The Activity used for permission checks, attaching the PermissionFragment, building
     * rationale dialogs and launching the settings screen.
     */
    private Activity context;
    /**
     * Support manager. When it is null the constructor fills the platform manager instead, and
     * startShowRationale tries this one first.
     */
    private FragmentManager fragmentManagerX;

    /**
     * Created on the first permissionHandle call and reused by later calls on the same instance.
     */
    private PermissionFragment permissionFragment;
    private android.app.FragmentManager fragmentManager;

    /**
     * Stays null until addPermissions is called. Entries build up across calls and are never
     * de-duplicated or cleared.
     */
    private List<String> permissions;
    private PermissionListener listener;
    private PermissionOriginResultListener originResultListener;
    private PermissionDialog permissionDialog;
    /**
     * Defaults to true. While it is false, every rationale setter wipes both RationaleBean fields.
     */
    private boolean useThingRationale = true;
    /**
     * Read only on the rationale path when useThingRationale is false. It decides whether the
     * custom PermissionDialog factory is asked for a dialog at all.
     */
    private boolean useDialogRequest = true;
    private RationaleBean basicRationale;
    private RationaleBean settingRationale;

    /**
     * Holds the last dialog returned by getRationaleDialog; it is assigned inside the condition in
     * permissionHandle.
     */
    private Dialog requestDialog;

    /**
     * Both callback objects are built lazily in permissionHandle and then kept, so repeated
     * requests share them.
     */
    private InnerRationaleCallbacks innerRationaleCallback;
    private InnerPermissionCallbacks innerPermissionCallbacks;

    /**
     * The platform FragmentManager is fetched only when no support manager is given, so normally
     * just one of the two managers is set.
     */
    private ThingPermission(Activity activity, FragmentManager fragmentManager) {
        this.context = activity;
        this.fragmentManagerX = fragmentManager;
        if (fragmentManager == null) {
            this.fragmentManager = context.getFragmentManager();
        }
    }

    public static ThingPermission init(FragmentActivity activeFragmentX) {
        return new ThingPermission(activeFragmentX
                , activeFragmentX.getSupportFragmentManager());
    }

    /**
     * Uses the child fragment manager, so rationale dialogs are attached under this fragment, and
     * takes its host activity as the context.
     */
    public static ThingPermission init(Fragment activeFragmentX) {
        return new ThingPermission(activeFragmentX.getActivity()
                , activeFragmentX.getChildFragmentManager());
    }

    /**
     * A plain Activity has no support manager, so rationale dialogs go through the platform
     * RationaleDialogFragment path.
     */
    public static ThingPermission init(Activity activeFragment) {
        if (activeFragment instanceof FragmentActivity) {
            return new ThingPermission(activeFragment, ((FragmentActivity) activeFragment).getSupportFragmentManager());
        } else
            return new ThingPermission(activeFragment, null);
    }

    public ThingPermission addPermissions(String... permissions) {
        return addPermissions(Arrays.asList(permissions));
    }

    public ThingPermission addPermissions(List<String> permissionList) {
        if (this.permissions == null) {
            this.permissions = new ArrayList<>();
        }
        this.permissions.addAll(permissionList);
        return this;
    }

    public ThingPermission setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public ThingPermission setPermissionOriginResultListener(PermissionOriginResultListener originResultListener) {
        this.originResultListener = originResultListener;
        return this;
    }

    /**
     * the dialog your defined it
     * @param permissionDialog
     * @return
     */
    public ThingPermission setPermissionDialog(PermissionDialog permissionDialog) {
        this.permissionDialog = permissionDialog;
        return this;
    }

    /**
     * the dialog use our created
     * @param useThingRationale true or false use our create or your define
     * @return
     */
    public ThingPermission useThingRationale(boolean useThingRationale) {
        // Passing false clears both beans at once, and the rationale setters also clear them
        // afterwards, so the order of calls does not matter. Passing true later does not bring the
        // beans back.
        this.useThingRationale = useThingRationale;
        if (!this.useThingRationale) {
            this.basicRationale = null;
            this.settingRationale = null;
        }
        return this;
    }

    /**
     * the dialog use your's define
     * @param use
     * @return
     */
    public ThingPermission useThingDialogRequest(boolean use) {
        this.useDialogRequest = use;
        return this;
    }

    /**
     * This bean feeds the built-in rationale dialog that startShowRationale builds when it is
     * given no custom dialog.
     */
    public ThingPermission setRequestRationale(RationaleBean rationale) {
        this.basicRationale = rationale;
        if (!this.useThingRationale) {
            this.basicRationale = null;
            this.settingRationale = null;
        }
        return this;
    }

    /**
     * This bean is shown through AppSettingsDialog when a permission comes back permanently denied
     * and the built-in rationale is in use.
     */
    public ThingPermission setNeverAskRationale(RationaleBean rationale) {
        this.settingRationale = rationale;
        if (!this.useThingRationale) {
            this.basicRationale = null;
            this.settingRationale = null;
        }
        return this;
    }

    /**
     * With an empty list hasPermissions returns true, so the listener gets onGranted with an empty
     * list and true, and no fragment is involved.
     */
    public void startRequest() {
        boolean has = hasPermissions(context, permissions.toArray(new String[0]));
        if (has) {
            if (listener != null) {
                listener.onGranted(permissions, true);
            }
        } else {
            permissionHandle();
        }
    }

    /**
     * Can be called directly to skip the granted check. The list is read when the fragment
     * delivers results, so changing it mid-request changes the allGranted calculation.
     */
    public void permissionHandle() {
        if (permissionFragment == null) {
            permissionFragment = new PermissionFragment();
        }
        // Rebuilt on every call. Accepting opens this app's system details page, and the result
        // arrives in the Activity's onActivityResult under request code 7534. Declining does
        // nothing, and the listener is not told.
        final InnerRationaleCallbacks neverAskCallback = new InnerRationaleCallbacks() {
            @Override
            public void onRationaleAccepted() {
                // Start application details settings screen.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", context.getPackageName(), null));
                // Forward results to original Activity.
                context.startActivityForResult(intent, 7534);
            }

            @Override
            public void onRationaleDenied() {
                // No-op
            }
        };
        // Created only once. Its methods read listener, permissions and the rationale fields at
        // call time, so setters called after the first request still take effect.
        if (innerPermissionCallbacks == null) {
            innerPermissionCallbacks = new InnerPermissionCallbacks() {
                @Override
                public void onPermissionsGranted(List<String> grantedPermission) {
                    if (listener != null) {
                        // The second argument is true only when the counts match. For example, 3
                        // permissions requested and 2 granted gives 2 == 3, which is false.
                        listener.onGranted(grantedPermission, grantedPermission.size() == permissions.size());
                    }
                }

                @Override
                public void onPermissionsDenied(List<String> deniedPermission) {
                    if (listener != null) {
                        listener.onDenied(deniedPermission);
                    }
                }

                @Override
                public void onPermissionsResult(String[] permission, int[] grantResult) {
                    if (originResultListener != null) {
                        originResultListener.onPermissionsResult(permission, grantResult);
                    }
                }

                // With the built-in rationale, the settings dialog appears only if
                // setNeverAskRationale supplied a bean; otherwise nothing happens. With custom
                // dialogs, the factory's dialog is shown with neverAskCallback. If there is no
                // factory, or it returns null, the listener's shouldShowNeverAskRationale is
                // called instead.
                @Override
                public void onPermissionPermanentlyDenied(String denied) {
                    if (useThingRationale) {
                        if (settingRationale != null) {
                            new AppSettingsDialog.Builder(context)
                                    .setRationaleBean(settingRationale)
                                    .build().show();
                        }
                    } else {
                        if (permissionDialog != null) {
                            Dialog dialog = permissionDialog.getNeverAskRationaleDialog(neverAskCallback, denied);
                            if (dialog != null) {
                                startShowRationale(dialog, neverAskCallback);
                            } else {
                                if (listener != null) {
                                    listener.shouldShowNeverAskRationale();
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.shouldShowNeverAskRationale();
                            }
                        }
                    }
                }
            };
        }
        // True as soon as any single permission in the list needs a rationale.
        boolean shouldShowRationale = shouldShowRationale(permissions.toArray(new String[0]));
        if (innerRationaleCallback == null) {
            // Accepting the rationale attaches the fragment and starts the actual system request.
            innerRationaleCallback = new InnerRationaleCallbacks() {
                @Override
                public void onRationaleAccepted() {
                    L.d(TAG, "onRationaleAccepted: ");
                    permissionFragment.attachActivity(context);
                    permissionFragment.requestPermission(permissions, innerPermissionCallbacks);
                }

                @Override
                public void onRationaleDenied() {
                    // Declining only detaches the fragment, and no listener method is called.
                    L.d(TAG, "onRationaleDenied: ");
                    permissionFragment.detachActivity(context);
                }
            };
        }
        // A rationale goes through either the built-in dialog or a custom dialog. Only the custom
        // path can fall through to an immediate request.
        if (shouldShowRationale) {
            if (useThingRationale) {
                startShowRationale(null, innerRationaleCallback);
            } else {
                // Without a custom dialog (or when the factory returns null), or with dialog
                // requests turned off, the listener is told a rationale is due and the request
                // proceeds immediately.
                if (permissionDialog != null && useDialogRequest
                        && (requestDialog = permissionDialog.getRationaleDialog(innerRationaleCallback)) != null) {
                    startShowRationale(requestDialog, innerRationaleCallback);
                } else {
                    if (listener != null) {
                        listener.shouldShowRationale();
                    }
                    permissionFragment.attachActivity(context);
                    permissionFragment.requestPermission(permissions, innerPermissionCallbacks);
                }
            }
        } else {
            // No permission needs a rationale, so the system request starts straight away.
            permissionFragment.attachActivity(context);
            permissionFragment.requestPermission(permissions, innerPermissionCallbacks);
        }
    }

    /**
     * A null dialog means the dialog is built from basicRationale. The support manager is
     * preferred over the platform one, and both paths use the same fragment tag. If both managers
     * are null, nothing is shown and the callbacks never fire.
     */
    private void startShowRationale(Dialog dialog, InnerRationaleCallbacks callbacks) {
        if (fragmentManagerX != null) {
            RationaleDialogFragmentCompat fragment = dialog == null ? RationaleDialogFragmentCompat.newInstance(basicRationale, callbacks) :
                    RationaleDialogFragmentCompat.newInstance(dialog, callbacks);
            fragment.showAllowingStateLoss(fragmentManagerX, "RationaleDialogFragmentCompat");
        } else if (fragmentManager != null) {
            RationaleDialogFragment fragment = dialog == null ? RationaleDialogFragment.newInstance(context, basicRationale, callbacks) :
                    RationaleDialogFragment.newInstance(context, dialog, callbacks);
            fragment.showAllowingStateLoss(fragmentManager, "RationaleDialogFragmentCompat");
        }
    }

    /**
     * Reports true if at least one permission needs a rationale; an empty array gives false.
     */
    private boolean shouldShowRationale(String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, perm)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public static boolean shouldShowRationale(Context context, String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, perm)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Throws IllegalArgumentException for a null context and returns false at the first permission
     * that is not granted. An empty array returns true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }

        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Maps each permission to true when granted and false otherwise. A permission passed twice
     * ends up as one key, and an empty array gives an empty map.
     */
    public static Map<String, Boolean> checkPermissionsStatus(Context context, String... perms) {

        Map<String, Boolean> permissionsResult = new HashMap<>();

        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }

        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                permissionsResult.put(perm, false);
            } else {
                permissionsResult.put(perm, true);
            }
        }

        return permissionsResult;
    }
}
