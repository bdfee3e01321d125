/*
 * Tracks the default network and, when phone-state permission is held, the cellular radio type of
 * the data subscription, and publishes one resolved type as a StateFlow. Connectivity callbacks
 * and telephony listeners each swap in a new inputs snapshot, then
 * resolveAndroidPlayerNetworkState turns it into the published type. Every refresh re-checks the
 * permission, so a grant adds the telephony listeners and a revoke removes them. A radio listener
 * follows whichever subscription the resolver names, and it is rebound when that subscription
 * changes.
 */
package com.yy.myuko.shared.presentation.screen.episode.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import com.yy.myuko.core.permissions.KmpPermissions
import com.yy.myuko.core.permissions.Permission

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class AndroidPlayerNetworkSource(
    context: Context,
) {
    /**
     * The application context outlives any activity handed in, so this long-lived source can keep
     * it.
     */
    private val app: Context = context.applicationContext
    /**
     * The network callback is delivered on this handler, and work from other threads is posted to
     * it.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val connectivityManager: ConnectivityManager? =
        app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private val baseTelephonyManager: TelephonyManager? =
        app.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /**
     * Holds Unknown until start or the first callback publishes something.
     */
    private val mutableCurrent = MutableStateFlow(AndroidPlayerNetworkType.Unknown)
    val current: StateFlow<AndroidPlayerNetworkType> = mutableCurrent.asStateFlow()

    /**
     * Set before any early return, so a failed start is never retried.
     */
    private var started = false
    /**
     * Lets onCapabilitiesChanged ignore networks other than the one being tracked.
     */
    private var currentDefaultNetwork: Network? = null
    private var inputs: AndroidPlayerNetworkInputs = AndroidPlayerNetworkInputs()

    private var activeDataListener: PhoneStateListener? = null
    /**
     * The per-subscription manager the radio listener was registered on, kept so it can be
     * unregistered on that same manager.
     */
    private var boundTelephonyManager: TelephonyManager? = null
    private var radioListener: PhoneStateListener? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            currentDefaultNetwork = network
            refreshNetwork(network)
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            // Capabilities from a different network are dropped; if no network is tracked yet,
            // this one is adopted.
            if (currentDefaultNetwork != null && currentDefaultNetwork != network) return
            currentDefaultNetwork = network
            applyCapabilities(networkCapabilities)
        }

        override fun onLost(network: Network) {
            if (currentDefaultNetwork == network) {
                currentDefaultNetwork = null
            }
            // After a loss the active network is read again, because another network may already
            // be the default.
            refreshDefaultNetwork()
        }
    }

    init {
        // Off the main thread this is only posted, so current still reads Unknown right after
        // construction.
        runOnMainThread(::start)
    }

    fun hasReadPhoneStatePermission(): Boolean =
        KmpPermissions.isGrantedPermissions(app, Permission.ReadPhoneState)

    fun refreshPhoneStatePermission() {
        runOnMainThread {
            synchronizePhoneStatePermission()
            // Meant for use after a permission result: it syncs the listeners, then re-reads the
            // network so the subscription ids are filled in.
            refreshDefaultNetwork()
        }
    }

    private fun start() {
        if (started) return
        started = true
        val manager = connectivityManager
        // Without a connectivity service the source stays at Unknown for good.
        if (manager == null) {
            publish(AndroidPlayerNetworkType.Unknown)
            return
        }

        synchronizePhoneStatePermission()
        try {
            manager.registerDefaultNetworkCallback(networkCallback, mainHandler)
        } catch (e: SecurityException) {
            publish(AndroidPlayerNetworkType.Unknown)
            return
        }
        // Reads the active network now so that current gets a value.
        refreshDefaultNetwork()
    }

    private fun refreshDefaultNetwork() {
        val manager = connectivityManager ?: return
        // Runs before activeNetwork is read, so the listeners match the current permission.
        synchronizePhoneStatePermission()
        val network = manager.activeNetwork
        currentDefaultNetwork = network
        refreshNetwork(network)
    }

    private fun refreshNetwork(network: Network?) {
        applyCapabilities(connectivityManager?.getNetworkCapabilities(network))
    }

    private fun applyCapabilities(capabilities: NetworkCapabilities?) {
        // Syncing first means currentActiveDataSubscriptionId below sees the current permission.
        synchronizePhoneStatePermission()
        inputs = inputs.copy(
            transport = capabilities.toAndroidNetworkTransport(),
            networkSubscriptionId = capabilities.readSubscriptionId(),
            activeDataSubscriptionId = currentActiveDataSubscriptionId(),
            defaultDataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId().validSubscriptionId(),
        )
        // Rebinding comes before publishing, so cellularType belongs to the subscription being
        // resolved.
        reconcileRadioListener()
        publishResolvedState()
    }

    private fun synchronizePhoneStatePermission() {
        val granted = hasReadPhoneStatePermission()
        // Acts only on a change, so repeated calls never register twice.
        if (inputs.hasReadPhoneStatePermission == granted) return

        inputs = inputs.copy(
            hasReadPhoneStatePermission = granted,
            activeDataSubscriptionId = if (granted) currentActiveDataSubscriptionId() else null,
        )
        if (granted) {
            registerActiveDataListener()
        } else {
            unregisterActiveDataListener()
            // Without permission the radio listener is removed and cellularType falls back to
            // plain Cellular.
            unbindRadioListener()
        }
    }

    private fun currentActiveDataSubscriptionId(): Int? {
        if (!inputs.hasReadPhoneStatePermission) return null
        // Below R there is no direct getter, so the last value pushed by the listener is kept.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                SubscriptionManager.getActiveDataSubscriptionId().validSubscriptionId()
            } catch (e: SecurityException) {
                null
            }
        } else {
            inputs.activeDataSubscriptionId
        }
    }

    private fun registerActiveDataListener() {
        val manager = baseTelephonyManager ?: return
        // The active-data event exists only from Q onward, and an existing listener is not
        // replaced.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || activeDataListener != null) return

        val listener = ActiveDataSubscriptionListener { subscriptionId ->
            inputs = inputs.copy(
                activeDataSubscriptionId = subscriptionId.validSubscriptionId(),
                defaultDataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId().validSubscriptionId(),
            )
            reconcileRadioListener()
            publishResolvedState()
        }
        activeDataListener = listener
        try {
            manager.listen(
                listener,
                PhoneStateListener.LISTEN_ACTIVE_DATA_SUBSCRIPTION_ID_CHANGE,
            )
        } catch (e: SecurityException) {
            // A refused listen leaves no listener recorded, so a later grant can try again.
            activeDataListener = null
        }
    }

    private fun unregisterActiveDataListener() {
        val listener = activeDataListener ?: return
        baseTelephonyManager?.listen(listener, PhoneStateListener.LISTEN_NONE)
        activeDataListener = null
    }

    private fun reconcileRadioListener() {
        val targetSubscriptionId = resolveAndroidPlayerNetworkState(inputs).dataSubscriptionId
        // An unchanged target keeps the current listener; any change unbinds it, and a null target
        // leaves nothing bound.
        if (inputs.radioSubscriptionId == targetSubscriptionId && radioListener != null) return

        unbindRadioListener()
        if (targetSubscriptionId != null) {
            bindRadioListener(targetSubscriptionId)
        }
    }

    private fun bindRadioListener(subscriptionId: Int) {
        val manager = baseTelephonyManager?.createForSubscriptionId(subscriptionId) ?: return
        // Seeds cellularType before the first event arrives, falling back to plain Cellular if the
        // read is refused.
        val initialCellularType = try {
            manager.dataNetworkType.toAndroidPlayerNetworkType()
        } catch (e: SecurityException) {
            AndroidPlayerNetworkType.Cellular
        }
        inputs = inputs.copy(
            radioSubscriptionId = subscriptionId,
            cellularType = initialCellularType,
        )

        // On R and above display-info events are used; below R data-connection-state events report
        // the radio type.
        val listener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            RadioDisplayInfoListener { telephonyDisplayInfo ->
                updateRadioType(subscriptionId, telephonyDisplayInfo.toAndroidPlayerNetworkType())
            }
        } else {
            LegacyRadioTypeListener { radioType ->
                updateRadioType(subscriptionId, radioType.toAndroidPlayerNetworkType())
            }
        }
        val events = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED
        } else {
            @Suppress("DEPRECATION")
            PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
        }
        // The listener and manager are recorded only after a successful listen. On failure
        // radioListener stays null, so the next reconcile tries again.
        try {
            manager.listen(listener, events)
            radioListener = listener
            boundTelephonyManager = manager
        } catch (e: SecurityException) {
            inputs = inputs.copy(
                radioSubscriptionId = null,
                cellularType = AndroidPlayerNetworkType.Cellular,
            )
        }
    }

    private fun unbindRadioListener() {
        // Unregisters through the same per-subscription manager that was used for binding.
        radioListener?.let { listener -> boundTelephonyManager?.listen(listener, PhoneStateListener.LISTEN_NONE) }
        radioListener = null
        boundTelephonyManager = null
        inputs = inputs.copy(
            radioSubscriptionId = null,
            cellularType = AndroidPlayerNetworkType.Cellular,
        )
    }

    private fun updateRadioType(
        subscriptionId: Int,
        type: AndroidPlayerNetworkType,
    ) {
        // Ignores late events from a replaced binding: after a rebind from subscription 1 to 2,
        // events tagged 1 are dropped.
        if (inputs.radioSubscriptionId != subscriptionId) return
        inputs = inputs.copy(cellularType = type)
        publishResolvedState()
    }

    private fun publishResolvedState() {
        publish(resolveAndroidPlayerNetworkState(inputs).type)
    }

    private fun publish(type: AndroidPlayerNetworkType) {
        // StateFlow skips equal values, so republishing the same type emits nothing.
        mutableCurrent.value = type
    }

    private fun runOnMainThread(action: () -> Unit) {
        // Runs inline on the main thread and posts from any other thread, so state is touched from
        // the main thread along these paths.
        if (Looper.myLooper() === Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }
}
