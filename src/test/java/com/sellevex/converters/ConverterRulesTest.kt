/*
 * Checks rules the converters share, against the local test server. canConvert answers from the
 * server's formats when it is reachable and from a built-in list when it is not. Cancelling stops
 * every callback and leaves no output, and a rejected key or a broken upload ends in onError.
 * GeneralConverter finds no path through pdf without an engine into pdf, and a Zamzar task's
 * coroutine completes once the file is delivered. The cloud and zamzar helpers start a conversion
 * at once, with one Events object from ConverterExampleTest receiving all callbacks.
 */
package com.sellevex.converters

import com.sellevex.converters.ConverterExampleTest.Companion.makeWav
import com.sellevex.converters.ConverterExampleTest.Events
import com.sellevex.converters.cloud.CloudConverter
import com.sellevex.converters.core.Converter
import com.sellevex.converters.core.Status
import com.sellevex.converters.exception.ConverterException
import com.sellevex.converters.general.GeneralConverter
import com.sellevex.converters.model.ConversionData
import com.sellevex.converters.retrofit.DownHelperRetrofit
import com.sellevex.converters.zamzar.ZamzarServiceTask
import com.sellevex.converters.zamzar.api.retrofit.interfaces.IZamzarService
import com.zenvafen.musicconverter.TestServer
import java.io.File
import java.net.ServerSocket
import java.net.URI
import java.nio.file.Files
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ConverterRulesTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var dir: File

    @Before
    fun setUp() {
        TestServer.start()
        dir = Files.createTempDirectory("converters").toFile()
    }

    private fun general(key: String) = GeneralConverter(context, listOf(CloudConverter(context, key)))

    /**
     * The output goes under the per-test directory with its own name, so runs named c1 and z1
     * never share an output file.
     */
    private fun data(source: File, name: String) = ConversionData("wav", "mp3", File(dir, "$name.mp3"), source)

    /**
     * Returns the converter after starting it, so the caller can keep it and bind
     * cancelConversion.
     */
    private fun cloud(key: String, data: ConversionData, events: Events): Converter =
        general(key).also { it.startConversion(data, events::progress, events::finish, events::error) }

    /**
     * The task starts on construction and is returned so that its cancel method can be bound.
     */
    private fun zamzar(key: String, data: ConversionData, events: Events) =
        ZamzarServiceTask(context, IZamzarService.create(key), data, DownHelperRetrofit(),
            onConversionProgress = events::progress, onConversionFinish = events::finish, onError = events::error)

    @Test
    fun canConvertAnswersFromServerFormatsThenFromOfflineList() {
        val online = CloudConverter(context, "stub-key")
        runBlocking {
            // With the server reachable, the answers follow the formats it lists: wav to mp3 yes,
            // wav to docx no.
            assertTrue(online.canConvert("wav", "mp3"))
            assertFalse(online.canConvert("wav", "docx"))
            // The same kind of answer comes through a GeneralConverter wrapping one
            // CloudConverter.
            assertTrue(general("stub-key").canConvert("flac", "ogg"))
        }

        // CloudConverter's server address comes from this system property, which TestServer.start
        // sets. It is restored in finally so later tests see the live server again.
        val property = "sellevex.converters.cloud.url"
        val saved = System.getProperty(property)
        // Binding port 0 gets a free port from the OS, and the socket is closed at once, so
        // nothing listens on that port afterwards.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Keeps the host of the saved URL and the /v2/ path but swaps in the closed port.
        System.setProperty(property, "http://${URI(saved).host}:$closedPort/v2/")
        try {
            val offline = CloudConverter(context, "stub-key")
            runBlocking {
                // Offline, the answers come from the built-in list. Here it rejects wav to mp3 and
                // accepts wav to docx, the reverse of the server.
                assertFalse(offline.canConvert("wav", "mp3"))
                assertTrue(offline.canConvert("wav", "docx"))
            }
            // With no converter for the pair, GeneralConverter reports it through onError.
            val events = Events()
            general("stub-key").startConversion(data(makeWav(dir), "offline"), events::progress, events::finish, events::error)
            // Waits up to 10 seconds for the error callback only. A success would leave error null
            // and fail the checks below.
            TestServer.waitFor({ events.error != null }, 10000)
            assertTrue(events.error is ConverterException)
            assertNull(events.finished)
        } finally {
            System.setProperty(property, saved)
        }
    }

    @Test
    fun cancelStopsWithNoFurtherCallbacks() {
        val wav = makeWav(dir)
        val cloudData = data(wav, "cloud")
        val zamzarData = data(wav, "zamzar")
        // Both runs cancel on their first CONVERTING report, the middle of the three stages.
        val cloudEvents = Events(Status.CONVERTING)
        val zamzarEvents = Events(Status.CONVERTING)
        // Binds the started converter's cancelConversion and the task's cancel, so Events.progress
        // can stop each run from inside its own callback.
        cloudEvents.cancel = cloud("stub-key", cloudData, cloudEvents)::cancelConversion
        zamzarEvents.cancel = zamzar("stub-key", zamzarData, zamzarEvents)::cancel

        TestServer.waitFor({ cloudEvents.canceled && zamzarEvents.canceled }, 20000)
        // After both cancels, a fixed four-second quiet period gives late callbacks time to show
        // up before afterCancel is checked. waitFor is used as a sleep here, and its 10 s limit
        // exceeds the 4 s deadline.
        val quiet = System.currentTimeMillis() + 4000
        TestServer.waitFor({ System.currentTimeMillis() > quiet }, 10000)
        for ((events, data) in listOf(cloudEvents to cloudData, zamzarEvents to zamzarData)) {
            assertEquals(0, events.afterCancel)
            // A cancelled run must not leave a partial or finished output file.
            assertFalse(data.destinationFile.exists())
        }
    }

    @Test
    fun serverErrorsReachOnError() {
        val wav = makeWav(dir)
        // The file holds 4000 bytes counting 0, 1, ..., 255 and starting again, with no wav
        // header, so the run must fail rather than finish.
        val broken = File(dir, "broken.wav").apply { writeBytes(ByteArray(4000) { it.toByte() }) }
        val wrongKey = listOf(Events(), Events())
        val failed = listOf(Events(), Events())
        // All four runs start at once, each with its own Events and output name.
        cloud("wrong-key", data(wav, "c1"), wrongKey[0])
        zamzar("wrong-key", data(wav, "z1"), wrongKey[1])
        cloud("stub-key", data(broken, "c2"), failed[0])
        zamzar("stub-key", data(broken, "z2"), failed[1])

        // Waits up to 30 seconds until every run has ended one way or the other.
        TestServer.waitFor({ (wrongKey + failed).all { it.error != null || it.finished != null } }, 30000)
        for (events in wrongKey) {
            assertNull(events.finished)
            // Walks the cause chain from the reported error, for example an exception whose cause
            // is an HttpException, and takes the first HttpException. If there is none it yields
            // null, which fails the 401 check.
            val cause = generateSequence(events.error as Throwable?) { it.cause }.filterIsInstance<HttpException>().firstOrNull()
            assertEquals(401, cause?.code())
        }
        for (events in failed) {
            assertNull(events.finished)
            // A failed conversion, unlike a rejected key, must surface as a ConverterException.
            // The message shows whatever error was actually reported.
            assertTrue(events.error.toString(), events.error is ConverterException)
        }
    }

    @Test
    fun aDetourThroughPdfNeedsAnEngineIntoPdf() {
        // An engine for pdf to docx only: a wav cannot become the PDF the detour starts with.
        val pdfToDocx = object : Converter {
            // Only canConvert matters here; start and cancel are never reached.
            override fun cancelConversion() {}
            override fun startConversion(conversionData: ConversionData, onConversionProgress: (Int, Status) -> Unit,
                                         onConversionFinish: (File) -> Unit, onError: (Exception) -> Unit) {}
            override suspend fun canConvert(inputFormat: String, outputFormat: String) = inputFormat == "pdf" && outputFormat == "docx"
        }
        // Even with a pdf to docx engine, wav to docx is refused, because nothing can turn the wav
        // into pdf first.
        runBlocking { assertFalse(GeneralConverter(context, listOf(pdfToDocx)).canConvert("wav", "docx")) }
    }

    @Test
    fun zamzarTaskEndsOnceTheFileIsDelivered() {
        val real = IZamzarService.create("stub-key")
        // Set from inside the task, so the test can see when the task's coroutine completes.
        var task: Job? = null
        // createJob runs in the task's own coroutine, so its context holds the task's Job.
        val service = object : IZamzarService by real {
            override suspend fun createJob(targetFormat: RequestBody, file: MultipartBody.Part) =
                real.createJob(targetFormat, file).also { task = coroutineContext[Job] }
        }
        val events = Events()
        ZamzarServiceTask(context, service, data(makeWav(dir), "ends"), DownHelperRetrofit(),
            onConversionProgress = events::progress, onConversionFinish = events::finish, onError = events::error)
        // Both must hold: the file has been reported and the captured Job has completed. A task
        // that lingers after delivery times out here.
        TestServer.waitFor({ events.finished != null && task?.isCompleted == true }, 10000)
        assertNull(events.error)
    }
}
