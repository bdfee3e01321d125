/*
 * Initializes the native SDK from the registered production algorithms. ensureNativeSdkInitialized
 * registers algorithms, reads the production slot ids and looks up each definition. It translates
 * each definition's name to a native id through a map built from vault strings. It then passes
 * three parallel arrays and two more vault strings to the native init call. A volatile flag, set
 * only after that call returns, makes later calls return early.
 */
package com.yy.myuko.feature.encryptionsdk.bridge;

import app.common.helpers.CommonHelpers;

import com.yy.myuko.feature.encryptionsdk.core.AlgorithmDefinition;
import com.yy.myuko.feature.encryptionsdk.core.ProductionKt;
import com.yy.myuko.feature.encryptionsdk.core.RegistryKt;
import com.yy.myuko.feature.encryptionsdk.crypto.AlgorithmsKt;
import com.yy.myuko.feature.encryptionsdk.security.VaultKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.UByte;
import kotlin.UShort;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class NativeSdkInitKt {
    /**
     * Becomes true only after nativeSdkInit returns; if the production list is empty or a step
     * throws, it stays false and the next call tries again.
     */
    private static volatile boolean nativeSdkInitialized;

    /**
     * Maps each algorithm name (from the vault) to its native algorithm id.
     */
    private static final Map<String, Integer> buildNameToMcAlgoIdMap() {
        // Vault name ids 1 to 6 pair by position with native ids 1 to 6, so the string decrypted
        // from vault id 3 maps to native id 3.
        List<Pair<UShort, Integer>> pairs = CollectionsKt.zip(CollectionsKt.listOf(new UShort[]{UShort.box_impl((short) 1),
                UShort.box_impl((short) 2), UShort.box_impl((short) 3), UShort.box_impl((short) 4),
                UShort.box_impl((short) 5), UShort.box_impl((short) 6)}),
                CollectionsKt.listOf(new Integer[]{1, 2, 3, 4, 5, 6}));
        Map<String, Integer> map = new LinkedHashMap<>(CommonHelpers.mapCapacity(16, pairs));
        for (Pair<UShort, Integer> pair : pairs) {
            short nameId = pair.component1().unbox_impl();
            int mcAlgoId = pair.component2().intValue();
            Pair<String, Integer> entry = TuplesKt.to(VaultKt.decryptString(nameId), mcAlgoId);
            // If two vault ids decrypt to the same name, the later pair overwrites the earlier
            // value.
            map.put(entry.getFirst(), entry.getSecond());
        }
        return map;
    }

    /**
     * Initialize the native SDK with registered algorithm definitions. Safe to call multiple times;
     * once initialization has happened, later calls do nothing.
     */
    public static final void ensureNativeSdkInitialized() {
        if (nativeSdkInitialized) {
            return;
        }
        AlgorithmsKt.ensureAlgorithmsRegistered();
        List<UByte> slotIds = ProductionKt.productionAlgorithms();
        // An empty production list leaves nothing to send, so the method returns and the flag
        // stays false.
        if (slotIds.isEmpty()) {
            return;
        }
        Map<String, Integer> nameToMcAlgoId = buildNameToMcAlgoIdMap();
        // The arrays are parallel: index i in each describes the same production slot.
        byte[] algoIds = new byte[slotIds.size()];
        byte[] mcAlgoIds = new byte[slotIds.size()];
        short[] keyLengths = new short[slotIds.size()];
        int size = slotIds.size();
        for (int i = 0; i < size; i++) {
            AlgorithmDefinition algorithm = RegistryKt.getAlgorithm_7apg3OU(slotIds.get(i).unbox_impl());
            // A slot id with no registered definition leaves zeros in all three arrays at that
            // index.
            if (algorithm != null) {
                algoIds[i] = slotIds.get(i).unbox_impl();
                Integer mcAlgoId = nameToMcAlgoId.get(algorithm.getName());
                // A name missing from the map sends native id 0, and the key length below is
                // narrowed to a short.
                mcAlgoIds[i] = (byte) (mcAlgoId != null ? mcAlgoId.intValue() : 0);
                keyLengths[i] = (short) algorithm.getKeyLength();
            }
        }
        // Vault strings 15 and 16 are encoded to UTF-8 bytes by encodeToByteArray and passed after
        // the three arrays.
        NativeSdk_androidKt.nativeSdkInit(algoIds, mcAlgoIds, keyLengths, StringsKt.encodeToByteArray(VaultKt.decryptString((short) 15)), StringsKt.encodeToByteArray(VaultKt.decryptString((short) 16)));
        // Set after the native call, so an exception thrown by that call leaves the flag false.
        nativeSdkInitialized = true;
    }
}
