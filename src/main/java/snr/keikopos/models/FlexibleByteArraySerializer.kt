/*
 * Reads byte arrays from Base64 text, plain text or JSON number arrays, and writes them back as
 * Base64 or null. JSON elements are inspected raw so each shape takes its own path.
 */
package snr.keikopos.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlin.io.encoding.Base64

object FlexibleByteArraySerializer : KSerializer<ByteArray?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FlexibleByteArray", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ByteArray? {

        // Outside JSON the string is taken as UTF-8 bytes, with no Base64 attempt.
        val jsonDecoder = decoder as? JsonDecoder
            ?: return decoder.decodeString().encodeToByteArray()

        val element = jsonDecoder.decodeJsonElement()

        return when (element) {

            is JsonPrimitive -> {
                val content = element.content
                // Text that is not valid Base64 falls back to its UTF-8 bytes.
                runCatching {
                    Base64.decode(content)
                }.getOrElse {
                    content.encodeToByteArray()
                }
            }

            is JsonArray -> {
                // Entries that do not parse as integers are dropped, and toByte keeps the low
                // eight bits, so 200 becomes -56.
                element.mapNotNull { it.toString().trim('"').toIntOrNull()?.toByte() }
                    .toByteArray()
            }

            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: ByteArray?) {
        // Non-null values are written as Base64 strings
        if (value == null) {
            encoder.encodeNull()
        } else {
            encoder.encodeString(Base64.encode(value))
        }
    }
}
