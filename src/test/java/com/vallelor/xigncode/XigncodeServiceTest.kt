/*
 * Tests the isolated service's yes/no check over a text file whose path comes from the string
 * table. Each test leaves that file absent or writes lines into it, then creates the service
 * through Robolectric, binds it and asks through its AIDL stub; the file is deleted after every
 * test.
 */
package com.vallelor.xigncode

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import strings.StringTable
import java.io.File

@RunWith(RobolectricTestRunner::class)
class XigncodeServiceTest {
    // The service reads this path as the code names it: relative to the working directory.
    private val mounts = File(StringTable.get(639))

    private fun isMagiskPresent(): Boolean {
        val service = Robolectric.buildService(XigncodeService::class.java).create().get()
        // asInterface on a binder from the same process returns the local object, so the query
        // runs in-process without IPC.
        return IIsolatedService.Stub.asInterface(service.onBind(Intent())).isMagiskPresent
    }

    @After
    fun removeMounts() {
        // Deletes the file so no test sees another's lines; the first test depends on the file
        // being absent.
        mounts.delete()
    }

    @Test
    fun unreadableMountsFileAnswersFalse() {
        assertFalse(mounts.exists())
        assertFalse(isMagiskPresent())
    }

    @Test
    fun blacklistedMountLineAnswersTrue() {
        // The second line puts a string-table entry in the mount-point field, which is what makes
        // the check answer true.
        mounts.writeText("/dev/block/a /system ro\n/dev/x ${StringTable.get(6522)} rw\n")
        assertTrue(isMagiskPresent())
    }

    @Test
    fun noBlacklistedLineAndNoNativeLibraryAnswersFalse() {
        mounts.writeText("/dev/block/a /system ro\n")
        assertFalse(isMagiskPresent())
    }
}
