/*
 * Serves chart-of-accounts data (categories, groups, headers and accounts) from an HTTP API at
 * baseUrl through the shared Ktor client. On reads, it converts wire models to entities with
 * toEntity. On writes, it converts entities to models with toModel. Reads catch any exception and
 * fall back to an empty list or null, so callers cannot tell a failed request from an empty
 * result. Saves and deletes have no try block, so their failures reach the caller. Instances keep
 * no state beyond the client and base URL.
 */
package snr.keikopos.shared.repository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity
import snr.keikopos.models.AkunCategoryModel
import snr.keikopos.models.AkunGroupModel
import snr.keikopos.models.AkunHeaderModel
import snr.keikopos.models.AkunModel
import snr.keikopos.models.toEntity
import snr.keikopos.models.toModel

/**
 * Every path is joined to baseUrl with a leading slash, so a baseUrl that already ends in a slash
 * produces a double slash before api.
 */
class RemoteCoARepository(
    private val client: HttpClient,
    private val baseUrl: String
) : CoARepository {

    /**
     * Each collection of this cold flow issues a fresh GET and emits exactly one list. A network
     * or parse failure emits an empty list instead of ending the flow with an error. The other
     * getAll flows below follow the same pattern.
     */
    override fun getAllCategories(): Flow<List<AkunCategoryEntity>> = flow {
        val models = try {
            client.get("$baseUrl/api/AkunCategory/Sync").body<List<AkunCategoryModel>>()
        } catch (e: Exception) { emptyList() }
        emit(models.map { it.toEntity() })
    }

    override fun getAllGroups(): Flow<List<AkunGroupEntity>> = flow {
        val models = try {
            client.get("$baseUrl/api/AkunGroup/Sync").body<List<AkunGroupModel>>()
        } catch (e: Exception) { emptyList() }
        emit(models.map { it.toEntity() })
    }

    override fun getAllHeaders(): Flow<List<AkunHeaderEntity>> = flow {
        val models = try {
            client.get("$baseUrl/api/AkunHeader/Sync").body<List<AkunHeaderModel>>()
        } catch (e: Exception) { emptyList() }
        emit(models.map { it.toEntity() })
    }

    override fun getAllAkun(): Flow<List<AkunEntity>> = flow {
        val models = try {
            client.get("$baseUrl/api/Akun/Sync").body<List<AkunModel>>()
        } catch (e: Exception) { emptyList() }
        emit(models.map { it.toEntity() })
    }

    /**
     * kodeAkun is placed in the path as given. Any failure, including a body that does not parse
     * as a single AkunModel, yields null.
     */
    override suspend fun getAkunById(kodeAkun: String): AkunEntity? {
        return try {
            client.get("$baseUrl/api/Akun/$kodeAkun")
                .body<AkunModel>().toEntity()
        } catch (e: Exception) { null }
    }

    /**
     * Paging is done by the server. For example, search kas, limit 20 and offset 40 request
     * api/Akun?search=kas&limit=20&offset=40, the third page of 20.
     */
    override suspend fun getAkunPaged(
        search: String, limit: Int, offset: Int
    ): List<AkunEntity> {
        return try {
            client.get("$baseUrl/api/Akun") {
                parameter("search", search)
                parameter("limit",  limit)
                parameter("offset", offset)
            }.body<List<AkunModel>>().map { it.toEntity() }
        } catch (e: Exception) { emptyList() }
    }

    /**
     * The entity is converted to its model and sent as JSON. Transport or serialization errors
     * throw to the caller.
     */
    override suspend fun saveAkun(entity: AkunEntity) {
        client.post("$baseUrl/api/Akun") {
            contentType(ContentType.Application.Json)
            setBody(entity.toModel())
        }
    }

    /**
     * The whole list goes in one request to the Batch endpoint rather than one POST per account,
     * so an empty list still posts an empty JSON array.
     */
    override suspend fun saveAkunBatch(list: List<AkunEntity>) {
        client.post("$baseUrl/api/Akun/Batch") {
            contentType(ContentType.Application.Json)
            setBody(list.map { it.toModel() })
        }
    }

    /**
     * The account is identified only by its code in the path; errors propagate as with the saves.
     */
    override suspend fun deleteAkun(kodeAkun: String) {
        client.delete("$baseUrl/api/Akun/$kodeAkun")
    }

    override suspend fun saveCategory(entity: AkunCategoryEntity) {
        client.post("$baseUrl/api/AkunCategory") {
            contentType(ContentType.Application.Json)
            setBody(entity.toModel())
        }
    }

    override suspend fun deleteCategory(id: Int) {
        client.delete("$baseUrl/api/AkunCategory/$id")
    }

    /**
     * Returns only the groups under one category. An error returns an empty list, which looks the
     * same as a category with no groups.
     */
    override suspend fun getGroupsByCategoryId(categoryId: Int): List<AkunGroupEntity> {
        return try {
            client.get("$baseUrl/api/AkunGroup/Category/$categoryId")
                .body<List<AkunGroupModel>>().map { it.toEntity() }
        } catch (e: Exception) { emptyList() }
    }

    override suspend fun saveGroup(entity: AkunGroupEntity) {
        client.post("$baseUrl/api/AkunGroup") {
            contentType(ContentType.Application.Json)
            setBody(entity.toModel())
        }
    }

    override suspend fun deleteGroup(id: Int) {
        client.delete("$baseUrl/api/AkunGroup/$id")
    }

    /**
     * Same pattern as getGroupsByCategoryId, for the headers of one group.
     */
    override suspend fun getHeadersByGroupId(groupId: Int): List<AkunHeaderEntity> {
        return try {
            client.get("$baseUrl/api/AkunHeader/Group/$groupId")
                .body<List<AkunHeaderModel>>().map { it.toEntity() }
        } catch (e: Exception) { emptyList() }
    }

    override suspend fun saveHeader(entity: AkunHeaderEntity) {
        client.post("$baseUrl/api/AkunHeader") {
            contentType(ContentType.Application.Json)
            setBody(entity.toModel())
        }
    }

    override suspend fun deleteHeader(id: Int) {
        client.delete("$baseUrl/api/AkunHeader/$id")
    }

    override suspend fun downloadAll() { }
    override suspend fun downloadDelta() { }
    override suspend fun uploadUnsynced() { }

    /**
     * Calls the same Sync endpoint as getAllCategories with lastVersion added as a query
     * parameter. The return type is inferred as List<AkunCategoryEntity>. A failure returns an
     * empty list, which looks the same as no changes since lastVersion.
     */
    override suspend fun downloadCategoryDelta(lastVersion: Long) = 
        try { client.get("$baseUrl/api/AkunCategory/Sync") { parameter("lastVersion", lastVersion) }.body<List<AkunCategoryModel>>().map { it.toEntity() } } catch (e: Exception) { emptyList() }

    override suspend fun downloadGroupDelta(lastVersion: Long) = 
        try { client.get("$baseUrl/api/AkunGroup/Sync") { parameter("lastVersion", lastVersion) }.body<List<AkunGroupModel>>().map { it.toEntity() } } catch (e: Exception) { emptyList() }

    override suspend fun downloadHeaderDelta(lastVersion: Long) = 
        try { client.get("$baseUrl/api/AkunHeader/Sync") { parameter("lastVersion", lastVersion) }.body<List<AkunHeaderModel>>().map { it.toEntity() } } catch (e: Exception) { emptyList() }

    /**
     * The same delta pattern applies to accounts, so a failed request is again reported as an
     * empty list.
     */
    override suspend fun downloadAkunDelta(lastVersion: Long) = 
        try { client.get("$baseUrl/api/Akun/Sync") { parameter("lastVersion", lastVersion) }.body<List<AkunModel>>().map { it.toEntity() } } catch (e: Exception) { emptyList() }
}
