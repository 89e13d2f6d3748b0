/*
 * Converts a short wav tone into an mp3 in two ways: through a GeneralConverter wrapping one
 * CloudConverter, and through a ZamzarServiceTask. TestServer.start brings up the local server
 * before each test. Events collects the progress, finish and error callbacks, and assertConverted
 * waits for either outcome, then checks the stages seen and the first bytes of the output. makeWav
 * builds the input by running the ffmpeg command-line tool, so that tool must be on the PATH.
 */
package com.sellevex.converters

import com.sellevex.converters.cloud.CloudConverter
import com.sellevex.converters.core.Converter
import com.sellevex.converters.core.Status
import com.sellevex.converters.general.GeneralConverter
import com.sellevex.converters.model.ConversionData
import com.sellevex.converters.retrofit.DownHelperRetrofit
import com.sellevex.converters.zamzar.ZamzarServiceTask
import com.sellevex.converters.zamzar.api.retrofit.interfaces.IZamzarService
import com.zenvafen.musicconverter.TestServer
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Example: converts a wav into an mp3 with GeneralConverter over CloudConverter, and with the Zamzar task,
 * against the conversion-server stand-in (TestServer sets the library's base-URL properties).
 */
@RunWith(RobolectricTestRunner::class)
class ConverterExampleTest {
    /**
     * A getter, so each use fetches the application Robolectric set up for the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var dir: File

    @Before
    fun setUp() {
        TestServer.start()
        // Each test gets a new temporary directory, so an output file left by one test cannot
        // satisfy another test's checks.
        dir = Files.createTempDirectory("converters").toFile()
    }

    @Test
    fun generalConverterOverCloudConverterTurnsWavIntoMp3() {
        val data = ConversionData("wav", "mp3", File(dir, "song.mp3"), makeWav(dir))
        val converter: Converter = GeneralConverter(context, listOf(CloudConverter(context, "stub-key")))
        val events = Events()
        // The three callbacks are method references on one Events object, so every report lands in
        // its fields. assertConverted polls for the outcome rather than assuming it is ready when
        // this call returns.
        converter.startConversion(data, events::progress, events::finish, events::error)
        events.assertConverted(data.destinationFile)
    }

    @Test
    fun zamzarTaskTurnsWavIntoMp3() {
        val data = ConversionData("wav", "mp3", File(dir, "song.mp3"), makeWav(dir))
        val events = Events()
        // Constructing the task is enough to start it. The object is not kept, and the outcome
        // arrives only through the three callbacks.
        ZamzarServiceTask(context, IZamzarService.create("stub-key"), data, DownHelperRetrofit(),
            onConversionProgress = events::progress, onConversionFinish = events::finish, onError = events::error)
        events.assertConverted(data.destinationFile)
    }

    /** What a converter reported; with [cancelAt] set, it calls [cancel] on the first progress of that stage. */
    class Events(private val cancelAt: Status? = null) {
        val statuses = mutableListOf<Status>()
        var finished: File? = null
        var error: Exception? = null
        var afterCancel = 0
        var canceled = false
        var cancel: () -> Unit = {}

        /**
         * Records a stage once for each run of consecutive reports, so reports of UPLOADING,
         * UPLOADING, CONVERTING store UPLOADING, CONVERTING. The percent is ignored.
         */
        fun progress(percent: Int, status: Status) {
            // Any callback that arrives after the cancel was requested bumps afterCancel, and the
            // cancellation test expects it to stay zero.
            if (canceled) afterCancel++
            if (statuses.lastOrNull() != status) statuses += status
            // Cancels only once, on the first report of the chosen stage. With cancelAt null no
            // status matches, so cancel is never called.
            if (status == cancelAt && !canceled) {
                canceled = true
                cancel()
            }
        }

        fun finish(file: File) {
            if (canceled) afterCancel++
            finished = file
        }

        fun error(e: Exception) {
            if (canceled) afterCancel++
            error = e
        }

        fun assertConverted(destination: File) {
            // Waits up to 30 seconds for either outcome. The error check comes first, so a failure
            // shows the exception rather than a mismatch on the file.
            TestServer.waitFor({ finished != null || error != null }, 30000)
            assertEquals(null, error)
            assertEquals(destination, finished)
            assertTrue(statuses.containsAll(listOf(Status.UPLOADING, Status.CONVERTING, Status.DOWNLOADING)))
            assertEquals(Status.DOWNLOADING, statuses.last())
            // Masks each signed byte to 0..255, so byte -1 becomes 0xff and can be compared with
            // the hex constants below.
            val head = destination.readBytes().take(3).map { it.toInt() and 0xff }
            // An mp3 starts with an ID3 tag or a frame sync.
            assertTrue("not an mp3: $head", head == listOf(0x49, 0x44, 0x33) || head[0] == 0xff && head[1] and 0xe0 == 0xe0)
        }
    }

    companion object {
        /** A half-second 8 kHz mono tone made with ffmpeg (about 8 KB). */
        fun makeWav(dir: File, name: String = "song.wav"): File {
            val wav = File(dir, name)
            // -y overwrites an existing file of the same name, the lavfi sine source gives a 440
            // Hz tone for 0.5 s, and -ar 8000 -ac 1 resample it to 8 kHz mono. stderr is merged
            // into stdout so that one read drains all output.
            val p = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=0.5",
                "-ar", "8000", "-ac", "1", wav.path).redirectErrorStream(true).start()
            // Reads all output before waitFor so the process cannot stall on a full pipe. The text
            // becomes the failure message when the exit code is not 0.
            assertEquals(p.inputStream.bufferedReader().readText(), 0, p.waitFor())
            return wav
        }
    }
}
